/*
 * Binds product comments to rows that show the comment text, the author, the creation time and up
 * to five pictures in a horizontal strip. Each bind first makes the strip and all five picture
 * slots visible, then hides whatever the current comment's picture list does not fill. This way a
 * recycled row never keeps the visibility set for another comment. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.Comments;

import java.util.List;

public class CommentsListAdapter extends BasicAdapter<Comments> {

	public CommentsListAdapter(List<Comments> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The nine child views are looked up once for each inflated row and cached in the holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.goods_detail_evaluate_item, null);
			viewHolder = new ViewHolder();
			viewHolder.detail_evaluate_text = convertView.findViewById(R.id.detail_evaluate_text);
			viewHolder.detail_evaluate_images_scroll = convertView.findViewById(R.id.detail_evaluate_images_scroll);
			viewHolder.detail_evaluate_images01 = convertView.findViewById(R.id.detail_evaluate_images01);
			viewHolder.detail_evaluate_images02 = convertView.findViewById(R.id.detail_evaluate_images02);
			viewHolder.detail_evaluate_images03 = convertView.findViewById(R.id.detail_evaluate_images03);
			viewHolder.detail_evaluate_images04 = convertView.findViewById(R.id.detail_evaluate_images04);
			viewHolder.detail_evaluate_images05 = convertView.findViewById(R.id.detail_evaluate_images05);
			viewHolder.goods_detail_comment_author = convertView.findViewById(R.id.goods_detail_comment_author);
			viewHolder.goods_detail_comment_time = convertView.findViewById(R.id.goods_detail_comment_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The comment body is set on every bind, replacing the text of the row's previous item.
		viewHolder.detail_evaluate_text.setText(list.get(position).getContent());
		// A recycled row shows again the strip and slots that an earlier comment hid.
		viewHolder.detail_evaluate_images_scroll.setVisibility(View.VISIBLE);
		viewHolder.detail_evaluate_images01.setVisibility(View.VISIBLE);
		viewHolder.detail_evaluate_images02.setVisibility(View.VISIBLE);
		viewHolder.detail_evaluate_images03.setVisibility(View.VISIBLE);
		viewHolder.detail_evaluate_images04.setVisibility(View.VISIBLE);
		viewHolder.detail_evaluate_images05.setVisibility(View.VISIBLE);
		// Picture URLs fill slots 01–05 in list order, and the slots after the last URL are
		// hidden. A list of more than five matches no case and leaves the slots' pictures as they
		// were.
		if(list.get(position).getImages()!=null){
			// The switch branches on the list's size. With three URLs, slots 01–03 get pictures,
			// slots 04–05 are set to GONE, and the strip stays visible.
			switch(list.get(position).getImages().size()){
			// An empty list hides the whole strip, as a null list does below.
			case 0:
				viewHolder.detail_evaluate_images_scroll.setVisibility(View.GONE);
				break;
			case 1:
				// Each element is cast to String and then parsed with Uri.parse, so an element
				// that is not a String throws ClassCastException here.
				viewHolder.detail_evaluate_images01.setImageURI(Uri.parse((String) list.get(position).getImages().get(0)));
				viewHolder.detail_evaluate_images02.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images03.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images04.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images05.setVisibility(View.GONE);
				break;
			case 2:
				viewHolder.detail_evaluate_images01.setImageURI(Uri.parse((String) list.get(position).getImages().get(0)));
				viewHolder.detail_evaluate_images02.setImageURI(Uri.parse((String) list.get(position).getImages().get(1)));
				viewHolder.detail_evaluate_images03.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images04.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images05.setVisibility(View.GONE);
				break;
			case 3:
				viewHolder.detail_evaluate_images01.setImageURI(Uri.parse((String) list.get(position).getImages().get(0)));
				viewHolder.detail_evaluate_images02.setImageURI(Uri.parse((String) list.get(position).getImages().get(1)));
				viewHolder.detail_evaluate_images03.setImageURI(Uri.parse((String) list.get(position).getImages().get(2)));
				viewHolder.detail_evaluate_images04.setVisibility(View.GONE);
				viewHolder.detail_evaluate_images05.setVisibility(View.GONE);
				break;
			case 4:
				viewHolder.detail_evaluate_images01.setImageURI(Uri.parse((String) list.get(position).getImages().get(0)));
				viewHolder.detail_evaluate_images02.setImageURI(Uri.parse((String) list.get(position).getImages().get(1)));
				viewHolder.detail_evaluate_images03.setImageURI(Uri.parse((String) list.get(position).getImages().get(2)));
				viewHolder.detail_evaluate_images04.setImageURI(Uri.parse((String) list.get(position).getImages().get(3)));
				viewHolder.detail_evaluate_images05.setVisibility(View.GONE);
				break;
			// With exactly five URLs every slot gets a picture and none is hidden.
			case 5:
				viewHolder.detail_evaluate_images01.setImageURI(Uri.parse((String) list.get(position).getImages().get(0)));
				viewHolder.detail_evaluate_images02.setImageURI(Uri.parse((String) list.get(position).getImages().get(1)));
				viewHolder.detail_evaluate_images03.setImageURI(Uri.parse((String) list.get(position).getImages().get(2)));
				viewHolder.detail_evaluate_images04.setImageURI(Uri.parse((String) list.get(position).getImages().get(3)));
				viewHolder.detail_evaluate_images05.setImageURI(Uri.parse((String) list.get(position).getImages().get(4)));
				break;
			}
		}else{
			// With no picture list the strip is hidden; the five slots stay visible, but inside a
			// hidden strip.
			viewHolder.detail_evaluate_images_scroll.setVisibility(View.GONE);
		}
		// Author and creation time are shown as the bean returns them, with no formatting.
		viewHolder.goods_detail_comment_author
				.setText(list.get(position).getAuthor());
		viewHolder.goods_detail_comment_time
				.setText(list.get(position).getCreate());
		return convertView;
	}

	/**
	 * Holds the row's views so that a recycled row skips findViewById; the five image fields map
	 * to slots 01–05 in display order.
	 */
	class ViewHolder {
		private HorizontalScrollView detail_evaluate_images_scroll;
		private ImageView detail_evaluate_images01;
		private ImageView detail_evaluate_images02;
		private ImageView detail_evaluate_images03;
		private ImageView detail_evaluate_images04;
		private ImageView detail_evaluate_images05;
		private TextView detail_evaluate_text;
		private TextView goods_detail_comment_time;
		private TextView goods_detail_comment_author;
	}

}
