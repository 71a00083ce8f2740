/*
 * Binds SearchBean items to product rows, each with a picture, a name, an optional points label
 * and two prices drawn with sized spans. Rows are recycled through a ViewHolder kept in the view's
 * tag. Each call therefore sets every field again, so that no row keeps the data of an item it
 * showed before.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.SearchBean;
import com.elrimex.utils.StringUtils;

import java.util.List;

public class CategoryAdapter extends BasicAdapter<SearchBean> {

	public CategoryAdapter(List<SearchBean> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views are looked up once, while a recycled row
		// reuses the holder stored by setTag.
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(
					R.layout.list_catogery_item, null);
			viewHolder = new ViewHolder();
			viewHolder.image = convertView.findViewById(R.id.image);
			viewHolder.good_name = convertView.findViewById(R.id.good_name);
			viewHolder.score_text = convertView.findViewById(R.id.score_text);
			viewHolder.now_price = convertView.findViewById(R.id.now_price);
			viewHolder.old_price = convertView.findViewById(R.id.old_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		App.setImage(list.get(position).getImg().getUrl(), viewHolder.image);
		viewHolder.good_name.setText(list.get(position).getName());
		// The "+N积分" text is set only when give_integral is non-empty; else the label is cleared.
		if(!"".equals(list.get(position).getGive_integral())){
			viewHolder.score_text
					.setText("+" + list.get(position).getGive_integral()+"积分");
		} else {
			viewHolder.score_text.setText("");
		}
		// The current price text comes from StringUtils.substring over shop_price. It is computed
		// twice, once for the span text and once for its length.
		SpannableString nowPriceText = new SpannableString(StringUtils.substring(
				list.get(position).getShop_price(), "", "元"));
		int nowPriceLength = StringUtils.substring(
				list.get(position).getShop_price(), "", "元").length();
		// AbsoluteSizeSpan(20) sets a text size of 20 pixels on the first character and on the
		// last two characters. For a text of length 7 the spans cover index 0 and indices 5–6. The
		// text must hold at least two characters for these ranges to be valid.
		AbsoluteSizeSpan nowSignSpan = new AbsoluteSizeSpan(20);
		AbsoluteSizeSpan nowCentsSpan = new AbsoluteSizeSpan(20);
		nowPriceText.setSpan(nowSignSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nowPriceText.setSpan(nowCentsSpan, nowPriceLength - 2, nowPriceLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.now_price.setText(nowPriceText);
		// The market price gets the same two size spans as the current price, computed the same
		// way from market_price.
		SpannableString oldPriceText = new SpannableString(StringUtils.substring(
				list.get(position).getMarket_price(), "",
				"元"));
		int oldPriceLength = StringUtils.substring(list.get(position)
				.getMarket_price(), "", "元").length();
		AbsoluteSizeSpan oldCentsSpan = new AbsoluteSizeSpan(20);
		AbsoluteSizeSpan oldSignSpan = new AbsoluteSizeSpan(20);
		oldPriceText.setSpan(oldSignSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		oldPriceText.setSpan(oldCentsSpan, oldPriceLength - 2, oldPriceLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.old_price.setText(oldPriceText);
		// The strike-through flag is added to the paint's other flags.
		viewHolder.old_price.getPaint().setFlags(
				viewHolder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}

	class ViewHolder{
		private ImageView image;
		private TextView good_name;
		private TextView score_text;
		private TextView now_price;
		private TextView old_price;
	}
}
