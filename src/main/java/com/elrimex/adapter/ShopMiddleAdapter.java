/*
 * Renders product cells for a grid. Each cell shows an image, a name, a bonus-points line, the
 * current price and a struck-through old price, all taken from the ProductBean at that position.
 * The cell count is fixed when the adapter is built rather than read from the list. Three size
 * spans are built once in the constructor and applied to parts of the score and price text on
 * every bind. Cells are recycled through a ViewHolder kept in each view's tag.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.ProductBean;
import com.elrimex.utils.Utils;

import java.util.List;

public class ShopMiddleAdapter extends MyBaseAdapter<ProductBean,GridView> {
    /**
     * Number of cells the grid asks for. getCount returns it unchanged, so it must not exceed the
     * list size, or list.get throws for the extra positions.
     */
    private int count=0;
    AbsoluteSizeSpan sizeSpan12;
    AbsoluteSizeSpan sizeSpan11;
    AbsoluteSizeSpan sizeSpan13;
    public ShopMiddleAdapter(Context context, List<ProductBean> list,int count) {
        super(context, list);
        this.count=count;
        // Sizes are converted from dip to pixels once here, because this AbsoluteSizeSpan
        // constructor takes pixels.
        sizeSpan12=new AbsoluteSizeSpan(Utils.dip2px(12, context));
        sizeSpan11=new AbsoluteSizeSpan(Utils.dip2px(11, context));
        sizeSpan13=new AbsoluteSizeSpan(Utils.dip2px(13, context));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a holder only when there is no recycled view. Otherwise the
        // holder already stored in that view's tag is reused.
        if (convertView==null){
            convertView= View.inflate(context, R.layout.item_shop_product_middle,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        if (!TextUtils.isEmpty(list.get(position).getOriginal_img()))
            App.setShopImage(list.get(position).getOriginal_img(),holder.productImg);
        else // an empty address clears the view and drops any pending load
            App.setShopImage(null, holder.productImg);
        holder.productName.setText(list.get(position).getGoods_name());
        String score="+"+list.get(position).getGive_integral()+"积分";
        SpannableString scoreText=new SpannableString(score);
        // For "+50积分", the "+" gets 12dp and the last two characters (the points word) get 11dp.
        // The digits keep the view's own text size.
        scoreText.setSpan(sizeSpan12,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreText.setSpan(sizeSpan11,score.length()-2,score.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.productScore.setText(scoreText);
        String nowPrice="￥"+list.get(position).getShop_price();
        SpannableString priceText=new SpannableString(nowPrice);
        priceText.setSpan(sizeSpan12,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The "￥" gets 12dp and the final two characters get 13dp, so in "￥99.80" the "80" is
        // sized. The price needs at least one character after the symbol, or the span start
        // becomes negative.
        priceText.setSpan(sizeSpan13,nowPrice.length()-2,nowPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.productPrice.setText(priceText);
        holder.productPriceOld.setText("￥"+list.get(position).getMarket_price());
        // The strike-through bit is OR-ed into the existing paint flags, so setting it again on a
        // recycled row has no further effect.
        holder.productPriceOld.getPaint().setFlags(holder.productPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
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
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
