/*
 * Binds each SearchBean to a search-result row showing its image, name, optional integral score,
 * current price and struck-through market price.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.SearchBean;

import java.util.List;

public class SearchGoodAdapter extends BasicAdapter<SearchBean> {
	
	public SearchGoodAdapter(List<SearchBean> list, Context context) {
		super(list, context);
	}
	/**
	 * One row per bean; there are no header or footer rows.
	 */
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated and then reused through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_search_good_item, null);
			holder = new ViewHolder();
			holder.goodPic = convertView.findViewById(R.id.good_pic);
			holder.goodName = convertView.findViewById(R.id.good_name);
			holder.scoreText = convertView.findViewById(R.id.score_text);
			holder.nowPrice = convertView.findViewById(R.id.now_price);
			holder.originalPrice = convertView.findViewById(R.id.original_price);
			holder.nowBuy = convertView.findViewById(R.id.now_buy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The image URL is read through getImg(), so every bean must carry an image object.
		App.setImage(list.get(position).getImg().getUrl(), holder.goodPic);
		holder.goodName.setText(list.get(position).getName());
		// For an empty give_integral, scoreText is cleared. A null value is not equal to "", so it
		// shows as "+null".
		if (!"".equals(list.get(position).getGive_integral())) {
			holder.scoreText.setText("+"+list.get(position).getGive_integral());
		} else {
			holder.scoreText.setText("");
		}
		// Prices are shown as the raw strings from the bean, with no currency sign added.
		holder.nowPrice.setText(list.get(position).getShop_price());
		holder.originalPrice.setText(list.get(position).getMarket_price());
		// Strike-through is added to the paint's other flags.
		holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
		
		// Setting the strike-through flag on every bind is harmless, because OR-ing it in again
		// leaves the flags unchanged.
		return convertView;
	}
	/**
	 * Caches the row's views. The nowBuy view is looked up here but is not written in getView.
	 */
	class ViewHolder {
		private ImageView goodPic;
		private TextView goodName, scoreText, nowPrice, originalPrice, nowBuy;
	}
}
