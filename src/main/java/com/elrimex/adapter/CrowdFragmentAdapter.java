/*
 * Binds crowdfunding items (CrowdBean) to list rows with a thumbnail, a name, a supporter count,
 * two money values, a percentage and a status badge. Rows are recycled through a ViewHolder in the
 * view's tag. Each bind rewrites every text and picks the badge from the item's status code.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.CrowdBean;
import com.elrimex.view.AutoHeightImageView;

import java.util.List;

public class CrowdFragmentAdapter extends BasicAdapter<CrowdBean> {

	public CrowdFragmentAdapter(List<CrowdBean> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(
					R.layout.list_crowd_item, null);
			viewHolder = new ViewHolder();
			viewHolder.image = convertView.findViewById(R.id.image);
			viewHolder.image_status = convertView.findViewById(R.id.image_status);
			viewHolder.good_name = convertView.findViewById(R.id.good_name);
			viewHolder.count = convertView.findViewById(R.id.count);
			viewHolder.money_text1 = convertView.findViewById(R.id.money_text1);
			viewHolder.money_text2 = convertView.findViewById(R.id.money_text2);
			viewHolder.process_text = convertView.findViewById(R.id.process_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		App.setImage(list.get(position).getGoods_thumb(), viewHolder.image);
		viewHolder.good_name.setText(list.get(position).getGoods_name());
		// The supporter count is set inside fixed Chinese text, so a total_order of 12 shows as
		// 已获得12人支持.
		viewHolder.count.setText("已获得"+list.get(position).getTotal_order()+"人支持");
		// money and get_price go unchanged into money_text1 and money_text2.
		viewHolder.money_text1.setText(list.get(position).getMoney());
		viewHolder.money_text2.setText(list.get(position).getGet_price());
		// The progress value gets a percent sign appended, so a get_ynum of 80 shows as 80%.
		viewHolder.process_text.setText(list.get(position).getGet_ynum()+"%");
		// Status codes 0 to 4 each set one badge drawable as the background. Any other code sets
		// nothing, so a recycled row keeps the badge it showed before.
		if(list.get(position).getStatus()==0){
			viewHolder.image_status.setBackgroundResource(R.drawable.icon_crow_nostart);
		}else if(list.get(position).getStatus()==1){
			viewHolder.image_status.setBackgroundResource(R.drawable.icon_zhongchou_on);
		}else if(list.get(position).getStatus()==2){
			viewHolder.image_status.setBackgroundResource(R.drawable.icon_crow_over);
		}else if(list.get(position).getStatus()==3){
			viewHolder.image_status.setBackgroundResource(R.drawable.icon_crow_success);
		}else if(list.get(position).getStatus()==4){
			viewHolder.image_status.setBackgroundResource(R.drawable.icon_crow_fail);
		}
		return convertView;
	}

	/**
	 * Caches the row's seven views, so each recycled row is bound without a new lookup.
	 */
	class ViewHolder {
		private AutoHeightImageView image;
		private TextView good_name;
		private TextView count;
		private TextView money_text1;
		private TextView money_text2;
		private TextView process_text;
		private ImageView image_status;
	}

}
