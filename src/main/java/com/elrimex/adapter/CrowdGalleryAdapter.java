/*
 * Feeds crowdfunding items to a Gallery, showing each item's thumbnail and name and enlarging the
 * item chosen through setSelectItem. The selected index is the only state that setSelectItem and
 * getView share. Changing it redraws the list, and getView then gives the selected item a 600×600
 * frame with a scale animation and every other item a 400×400 frame.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.CrowdBean;

import java.util.List;

public class CrowdGalleryAdapter extends BasicAdapter<CrowdBean> {
	/**
	 * The value -1 matches no position, so no item is enlarged until setSelectItem is called.
	 */
	private int selectItem = -1;

	public CrowdGalleryAdapter(List<CrowdBean> list, Context context) {
		super(list, context);
	}

	public void setSelectItem(int selectItem) {
		// Choosing the same position again skips notifyDataSetChanged, so the animation does not
		// restart.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.crowd_gallery_item, null);
			// The minimum width is a third of the screen width in pixels, for example 360 on a
			// screen 1080 pixels wide.
			convertView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels / 3);
			viewHolder = new ViewHolder();
			viewHolder.headImage = convertView.findViewById(R.id.good_pic);
			viewHolder.good_name = convertView.findViewById(R.id.good_name);
			viewHolder.flagImage = convertView.findViewById(R.id.flag_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		App.setImage(list.get(position).getGoods_thumb(),
				viewHolder.headImage);
		viewHolder.good_name.setText(list.get(position).getGoods_name());
		if (selectItem == position) {
			// The view scales from 0 to 1.5 on both axes around its centre over 500 ms, and
			// setFillAfter keeps the 1.5 size after the animation ends.
			ScaleAnimation scaleAnim = new ScaleAnimation(0, 1.5f, 0, 1.5f,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			scaleAnim.setDuration(500);
			scaleAnim.setFillAfter(true);
			convertView.setLayoutParams(new Gallery.LayoutParams(600, 600));
			convertView.startAnimation(scaleAnim);
		} else {
			convertView.setLayoutParams(new Gallery.LayoutParams(400, 400));
			// Drops the enlarged end state a recycled or formerly selected view keeps.
			convertView.clearAnimation();
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView headImage;
		private TextView good_name;
		private ImageView flagImage;
	}
}
