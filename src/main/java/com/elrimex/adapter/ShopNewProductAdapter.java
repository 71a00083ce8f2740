/*
 * Lists newly added goods, one NewGoodBean per row, with an image, a name, a bonus-points line,
 * the current and struck-through old price, and a buy control. Unlike the grid and top adapters,
 * getCount is not overridden here, so the row count comes from the base adapter. Taps on buy are
 * not handled here; they are passed as the row position to a BuyClickListener set by the owner.
 * Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.NewGoodBean;
import com.elrimex.utils.Utils;

import java.util.List;

public class ShopNewProductAdapter extends MyBaseAdapter<NewGoodBean, ListView> {
    /**
     * Receives buy taps. It is called without a null check, so it must be set before any buy view
     * can be tapped.
     */
    private BuyClickListener buyClickListener;
    AbsoluteSizeSpan sizeSpan12;
    AbsoluteSizeSpan sizeSpan11;
    AbsoluteSizeSpan sizeSpan13;
    public ShopNewProductAdapter(Context context, List<NewGoodBean> list) {
        super(context, list);
        // One pixel-sized span per text size, built once and reused on every bind.
        sizeSpan12=new AbsoluteSizeSpan(Utils.dip2px(12, context));
        sizeSpan11=new AbsoluteSizeSpan(Utils.dip2px(11, context));
        sizeSpan13=new AbsoluteSizeSpan(Utils.dip2px(13, context));
    }

    public void setBuyClickListener(BuyClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView= View.inflate(context, R.layout.item_shop_product_new,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Every bind sets the image explicitly, so a recycled row never keeps the previous
        // product's picture.
        if (!TextUtils.isEmpty(list.get(position).getOriginal_img()))
            App.setShopImage(list.get(position).getOriginal_img(),holder.productImg);
        else // an empty address clears the view and drops any pending load
            App.setShopImage(null, holder.productImg);
        holder.productName.setText(list.get(position).getGoods_name());
        // With "+30积分", the leading "+" is 12dp and the two-character points word is 11dp.
        String score="+"+list.get(position).getGive_integral()+"积分";
        SpannableString scoreText=new SpannableString(score);
        scoreText.setSpan(sizeSpan12,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreText.setSpan(sizeSpan11,score.length()-2,score.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.productScore.setText(scoreText);
        String nowPrice="￥"+list.get(position).getShop_price();
        SpannableString priceText=new SpannableString(nowPrice);
        priceText.setSpan(sizeSpan12,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The "￥" gets 12dp and the last two characters get 13dp, so "￥45.00" sizes "00". This
        // needs at least one character after the symbol.
        priceText.setSpan(sizeSpan13,nowPrice.length()-2,nowPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.productPrice.setText(priceText);
        holder.productPriceOld.setText("￥"+list.get(position).getMarket_price());
        holder.productPriceOld.getPaint().setFlags(holder.productPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows, not the one it was inflated for.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyClickListener.buy(position);
            }
        });
        return  convertView;
    }

    static class ViewHolder {
        @BindView(R.id.productImg)
        ImageView productImg;
        @BindView(R.id.productName)
        TextView productName;
        @BindView(R.id.product_score)
        TextView productScore;
        @BindView(R.id.productPrice)
        TextView productPrice;
        @BindView(R.id.productPriceOld)
        TextView productPriceOld;
        @BindView(R.id.buy)
        TextView buy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callback for buy taps; position indexes the adapter's list.
     */
    public interface  BuyClickListener{
        void buy(int position);
    }
}
