/*
 * Rows are built from address_list_item, with views cached in a ViewHolder stored as the row's
 * tag. Rows are then filled from the AddressBean at that position. The chosen mark depends on
 * isSelected, which always returns false here and can be overridden by a subclass.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.AddressBean;

import java.util.List;

/**
 * Rows of the user's addresses: consignee, phone, the full address, and a "默认" tag on the
 * default one (default_address "0").
 */
public class AddressListAdapter extends BasicAdapter<AddressBean> {

	public AddressListAdapter(List<AddressBean> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.name_text);
			holder.tel = convertView.findViewById(R.id.tel_text);
			holder.address = convertView.findViewById(R.id.address_text);
			holder.defaultTag = convertView.findViewById(R.id.default_text);
			holder.select = convertView.findViewById(R.id.select_image);
			// The holder rides on the row, so recycled rows skip the five findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AddressBean bean = list.get(position);
		holder.name.setText(bean.getConsignee());
		holder.tel.setText(bean.getTel());
		// Joined without separators, as province, city, district, then the street address.
		holder.address.setText(bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getAddress());
		// Any value other than "0", including null, hides the tag.
		holder.defaultTag.setVisibility("0".equals(bean.getDefault_address()) ? View.VISIBLE : View.GONE);
		// INVISIBLE rather than GONE keeps the mark's space, so row text does not shift when the
		// mark changes.
		holder.select.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/** Whether the row shows the chosen mark; a plain list has none. */
	protected boolean isSelected(int position) {
		return false;
	}

	/**
	 * Caches a row's views, and is looked up from the row's tag.
	 */
	static class ViewHolder {
		TextView name, tel, address, defaultTag;
		ImageView select;
	}
}
