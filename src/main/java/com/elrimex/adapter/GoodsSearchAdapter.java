/*
 * ListView adapter for search results: each row shows a picture, a name, an optional points bonus,
 * a price with a resized sign and last two characters, and a struck-through market price. A buy
 * button opens the goods detail screen. Rows are recycled through a holder stored in the view's
 * tag, so every field and the click listener are set again on each call.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.application.App;
import com.elrimex.bean.SearchBean;
import com.elrimex.utils.StringUtils;

import java.util.List;

public class GoodsSearchAdapter extends BasicAdapter<SearchBean> {

    public GoodsSearchAdapter(List<SearchBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_search_item, null);
            myViewHolder = new ViewHolder();

            myViewHolder.goods_pic = convertView.findViewById(R.id.goods_pic);
            myViewHolder.goods_name = convertView.findViewById(R.id.goods_name);
            myViewHolder.goods_integral = convertView.findViewById(R.id.goods_integral);
            myViewHolder.goods_selling_price = convertView.findViewById(R.id.goods_selling_price);
            myViewHolder.goods_sale = convertView.findViewById(R.id.goods_sale);
            myViewHolder.buyBtn = convertView.findViewById(R.id.buyBtn);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }

        App.setImage(list.get(position).getImg().getUrl(), myViewHolder.goods_pic);
        myViewHolder.goods_name.setText(list.get(position).getName());

        // The text is written only for a non-empty value. With an empty value the view is cleared.
        if (!"".equals(list.get(position).getGive_integral())) {
            myViewHolder.goods_integral.setText("+" + list.get(position).getGive_integral() + "积分");
        } else {
            myViewHolder.goods_integral.setText("");
        }

        String price = list.get(position).getShop_price();

        // The price text is cut from the shop price with StringUtils.substring, and its length
        // sets where the second span goes.
        SpannableString priceText = new SpannableString(StringUtils.substring(price, "", "元"));
        int priceLength = StringUtils.substring(price, "", "元").length();
        AbsoluteSizeSpan signSpan = new AbsoluteSizeSpan(28);
        AbsoluteSizeSpan centsSpan = new AbsoluteSizeSpan(28);
        // The first character and the last two get a 28 px size; for a six-character text the
        // spans cover index 0 and indexes 4 to 5. The text needs at least two characters, or the
        // span range goes negative.
        priceText.setSpan(signSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setSpan(centsSpan, priceLength - 2, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        myViewHolder.goods_selling_price.setText(priceText);
        myViewHolder.goods_sale.setText(list.get(position).getMarket_price());
        // Strike-through is added to the paint's other flags.
        myViewHolder.goods_sale.getPaint().setFlags(myViewHolder.goods_sale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is replaced on every bind, so the captured position always matches the row
        // now shown.
        myViewHolder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NewGoodsDetailActivity.class);
                //将商品展示item的id传给商品展示页面
                intent.putExtra("goodId", list.get(position).getGoods_id());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Caches a row's views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        private ImageView goods_pic;
        private TextView goods_name;
        private TextView goods_integral;
        private TextView goods_selling_price;
        private TextView goods_sale;
        private Button buyBtn;
    }
}
