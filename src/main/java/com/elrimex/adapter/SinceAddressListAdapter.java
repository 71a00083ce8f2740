/*
 * Fills pickup-point rows from a list of SinceList items and marks only the row whose position
 * equals the selected index. Callers change the index with setSelectedItem, and the new choice
 * appears as rows are next drawn.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.SinceList;

import java.util.List;

/**
 * Rows of the pickup points: name, address and phone, with a mark on the chosen one.
 */
public class SinceAddressListAdapter extends BasicAdapter<SinceList> {

	/**
	 * -1 matches no position, so no row is marked until a choice is set.
	 */
	private int selectedItem = -1;

	public SinceAddressListAdapter(List<SinceList> list, Context context) {
		super(list, context);
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A fresh row's child views are found once and kept in a ViewHolder set as the row's
			// tag, so a recycled row skips the lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.since_address_list_item, null);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.name_text);
			holder.address = convertView.findViewById(R.id.address_text);
			holder.tel = convertView.findViewById(R.id.tel_text);
			holder.select = convertView.findViewById(R.id.select_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SinceList bean = list.get(position);
		holder.name.setText(bean.getLoginname());
		holder.address.setText(bean.getDizhi());
		holder.tel.setText(bean.getTel());
		// INVISIBLE rather than GONE keeps the space the mark takes in the layout, whether or not
		// the row is the chosen one.
		holder.select.setVisibility(position == selectedItem ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	static class ViewHolder {
		TextView name, address, tel;
		ImageView select;
	}
}
