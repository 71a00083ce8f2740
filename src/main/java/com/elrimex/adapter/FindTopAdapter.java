/*
 * RecyclerView adapter that shows FindTopBean items as an image, a title and a count, and opens
 * the goods detail screen for the tapped item. The list and context passed to the constructor are
 * kept by reference, not copied. The inner holder reads both when a row is clicked, so the
 * position is resolved against the list as it is at click time.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.application.App;
import com.elrimex.bean.FindTopBean;

import java.util.List;

public class FindTopAdapter extends RecyclerView.Adapter<FindTopAdapter.FindTopViewHolder> {

    private Context context;
    private List<FindTopBean> sales;

    public FindTopAdapter(List<FindTopBean> sales, Context context) {
        this.context = context;
        this.sales = sales;
    }

    @Override
    public FindTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent gives a row view without the RecyclerView's layout parameters.
        return new FindTopViewHolder(View.inflate(context, R.layout.item_rlv_findtop, null));
    }

    @Override
    public void onBindViewHolder(FindTopViewHolder holder, int position) {
        Logger.w("img:" + sales.get(position).getOriginal_img());
        App.setShopImage(sales.get(position).getOriginal_img(), holder.productImg);
        holder.productTitle.setText(sales.get(position).getGoods_name());
        holder.productCount.setText(sales.get(position).getCounts());
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    public class FindTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productImg)
        ImageView productImg;
        @BindView(R.id.productTitle)
        TextView productTitle;
        @BindView(R.id.productCount)
        TextView productCount;

        public FindTopViewHolder(View view) {
            super(view);
            // Fields are bound once per holder; later rebinds only change the texts and the image.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                    // getAdapterPosition is read at click time, so a recycled holder opens the
                    // item it currently shows.
                    intent.putExtra("goodId", sales.get(getAdapterPosition()).getGoods_id());
                    intent.putExtra("courier", sales.get(getAdapterPosition()).getCourier());
                    context.startActivity(intent);
                }
            });
        }
    }
}
