/*
 * Binds one product from a SearchBean into its own inflated layout: image, name and two prices.
 * setView loads the image through App.setImage and takes each price as the text
 * StringUtils.substring returns between an empty prefix and the 元 marker. Each price is wrapped in
 * a SpannableString with fixed-size spans on its first character and last two characters. The
 * second price is drawn struck through, and clicks do nothing.
 */
package com.elrimex.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.SearchBean;
import com.elrimex.utils.StringUtils;

/**商品Item*/
public class ViewyiyeGoodsItem extends RelativeLayout implements View.OnClickListener {
	private ImageView goodsPic;
	private TextView goodsName;
	private TextView btnBuy;

	private Context context;
	/**
	 * Item last bound by setView.
	 */
	private SearchBean bean;

	private TextView c0_shangchengjiage;
	private TextView c0_shangdianjiage;

	public ViewyiyeGoodsItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// Attaching to this layout makes the inflated children its own, so the findViewById calls
		// below find them.
		LayoutInflater.from(context).inflate(R.layout.list_goods_item_view, this, true);
		goodsPic = findViewById(R.id.c0_image);
		goodsName = findViewById(R.id.c0_name);
		c0_shangchengjiage = findViewById(R.id.c0_shangchengjiage);
		c0_shangdianjiage = findViewById(R.id.c0_shangdianjiage);
		btnBuy = findViewById(R.id.c0_buy);
	}

	public void setView(SearchBean info) {
		bean = info;

		App.setImage(info.getImg().getUrl(), goodsPic);
		goodsName.setText(info.getName());
		
		
		//商城价格

		SpannableString shopPriceText=new SpannableString(StringUtils.substring(info.getShop_price(), "", "元"));                 
		// Length of the same substring, used to cover the last two characters: for "12.50" the
		// second span runs from 3 to 5. The text needs at least two characters, since setSpan
		// rejects a negative start.
		int shopPriceLength = StringUtils.substring(info.getShop_price(), "", "元").length();
		// AbsoluteSizeSpan with one argument measures in pixels, so both spans render at 20 px.
		AbsoluteSizeSpan shopCentsSpan = new AbsoluteSizeSpan(20 );
		AbsoluteSizeSpan shopSignSpan = new AbsoluteSizeSpan(20 );
		shopPriceText.setSpan(shopSignSpan,0,1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		shopPriceText.setSpan(shopCentsSpan,shopPriceLength-2 , shopPriceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		c0_shangchengjiage .setText(shopPriceText);
		
		
		
		
		// 商店价格
		c0_shangdianjiage.getPaint().setFlags(c0_shangdianjiage.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		SpannableString marketPriceText=new SpannableString(StringUtils.substring(info.getMarket_price(), "", "元"));                 
		// Same layout as the first price: one span on the first character and one on the last two.
		int marketPriceLength = StringUtils.substring(info.getMarket_price(), "", "元").length();
		AbsoluteSizeSpan marketSignSpan = new AbsoluteSizeSpan(20 );
		AbsoluteSizeSpan marketCentsSpan = new AbsoluteSizeSpan(20 );
		marketPriceText.setSpan(marketSignSpan,0,	1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		marketPriceText.setSpan(marketCentsSpan,marketPriceLength-2 , marketPriceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		c0_shangdianjiage .setText(marketPriceText);
		
		
	}

	@Override
	public void onClick(View view) {
	}

}
