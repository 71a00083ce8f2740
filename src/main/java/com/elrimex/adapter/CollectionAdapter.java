/*
 * Binds saved goods (CollectBean) to rows that show a picture, a name and a price, and opens
 * NewGoodsDetailActivity for the tapped row. Rows are recycled through a ViewHolder stored in the
 * view's tag.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.application.App;
import com.elrimex.bean.CollectBean;

import java.util.List;

public class CollectionAdapter extends BasicAdapter<CollectBean> {

	public CollectionAdapter(List<CollectBean> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is null when the list has no recycled row to offer; the layout is then
		// inflated and its views looked up once.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(
					R.layout.collection_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.goodPic = convertView.findViewById(R.id.good_pic);
			viewHolder.goodName = convertView.findViewById(R.id.good_name);
			viewHolder.priceText = convertView.findViewById(R.id.good_price);
			viewHolder.allRel = convertView.findViewById(R.id.all_rel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		App.setImage(list.get(position).getImg().getUrl(),
				viewHolder.goodPic);
		viewHolder.goodName.setText(list.get(position).getName());
		viewHolder.priceText.setText(list.get(position).getShop_price());
		// A new listener replaces the previous one on each bind, so a recycled row always opens
		// the goods at its current position.
		viewHolder.allRel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The goods id is sent as a String under the key "goodId", converted by string
				// concatenation.
				intent.putExtra("goodId", ""
						+ list.get(position).getGoods_id());
				intent.setClass(context, NewGoodsDetailActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView goodPic;
		private TextView goodName;
		private TextView priceText;
		private RelativeLayout allRel;
	}
}
