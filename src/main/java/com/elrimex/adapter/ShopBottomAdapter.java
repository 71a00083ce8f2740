/*
 * Fills a grid with one product cell per ProductBean plus a trailing see-more cell. getCount
 * reports one more than the list size, and getView treats any position at or past the list size as
 * the extra cell. Three size spans, built once from dip values, enlarge or shrink the leading sign
 * and the last two characters of the score and price text.
 */
package com.elrimex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.ProductBean;
import com.elrimex.utils.Utils;

import java.util.List;

public class ShopBottomAdapter extends MyBaseAdapter<ProductBean, GridView> {
	
	/**
	 * Pixel sizes come from dip2px in the constructor, and the same span objects are reused for
	 * every cell.
	 */
	AbsoluteSizeSpan sizeSpan12 ;
	AbsoluteSizeSpan sizeSpan11 ;
	AbsoluteSizeSpan sizeSpan13 ;
	
	public ShopBottomAdapter(Context context, List<ProductBean> list) {
		super(context, list);
		sizeSpan12 = new AbsoluteSizeSpan(Utils.dip2px(12,context));
		sizeSpan11 = new AbsoluteSizeSpan(Utils.dip2px(11,context));
		sizeSpan13 = new AbsoluteSizeSpan(Utils.dip2px(13,context));
	}

	@Override
	public int getCount() {
		// With 6 products the grid has 7 cells, and position 6 is the see-more cell.
		return super.getCount() + 1;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_shop_product_bottom, null);
            holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resets the cell to the product layout first, because a recycled view may have been the
		// see-more cell.
		holder.seeMore.setVisibility(View.GONE);
		holder.productImg.setVisibility(View.VISIBLE);
		holder.view_bottom.setVisibility(View.VISIBLE);
		if(position < list.size()){
			// Loading is skipped for a null or empty image URL, which clears the image instead.
			if(!TextUtils.isEmpty(list.get(position).getOriginal_img()))
				App.setShopImage(list.get(position).getOriginal_img(), holder.productImg);
			else
				App.setShopImage(null, holder.productImg);
			holder.productName.setText(list.get(position).getGoods_name());
			// For give_integral 5 the score is "+5积分", length 4. sizeSpan12 covers "+" and
			// sizeSpan11 covers characters 2 to 4, the two-character suffix.
			String score = "+" + list.get(position).getGive_integral() + "积分";
			SpannableString scoreText = new SpannableString(score);
			scoreText.setSpan(sizeSpan12,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			scoreText.setSpan(sizeSpan11,score.length() - 2,score.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.productScore.setText(scoreText);
			// For shop_price "12.50" the text is "￥12.50", length 6. sizeSpan12 covers the
			// currency sign and sizeSpan13 covers "50".
			String nowPrice = "￥" + list.get(position).getShop_price();
			SpannableString priceText = new SpannableString(nowPrice);
			priceText.setSpan(sizeSpan12,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceText.setSpan(sizeSpan13,nowPrice.length() - 2,nowPrice.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.productPrice.setText(priceText);
			holder.productPriceOld.setText("￥" + list.get(position).getMarket_price());
			holder.productPriceOld.getPaint().setFlags(holder.productPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
		} else {
			// The extra cell shows only the see-more entry.
			holder.seeMore.setVisibility(View.VISIBLE);
			holder.productImg.setVisibility(View.GONE);
			holder.view_bottom.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Its fields are filled by the generated ShopBottomAdapter$ViewHolder_ViewBinding when
	 * ButterKnife.bind runs in the constructor, so every annotated id must exist in the item
	 * layout.
	 */
	static class ViewHolder {
		@BindView(R.id.seeMore)
		LinearLayout seeMore ;
		@BindView(R.id.view_bottom)
		LinearLayout view_bottom;
		@BindView(R.id.productImg)
		ImageView productImg ;
		@BindView(R.id.productName)
		TextView productName ;
		@BindView(R.id.product_score)
		TextView productScore ;
		@BindView(R.id.productPrice)
		TextView productPrice ;
		@BindView(R.id.productPriceOld)
		TextView productPriceOld ;
		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}

}
