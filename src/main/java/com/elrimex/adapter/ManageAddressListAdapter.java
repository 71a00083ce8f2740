package com.elrimex.adapter;

import android.content.Context;

import com.elrimex.bean.AddressBean;

import java.util.List;

/**
 * The address rows of the order's address choice; the row last tapped shows the chosen mark.
 */
public class ManageAddressListAdapter extends AddressListAdapter {

	private int selectedItem = -1;

	public ManageAddressListAdapter(List<AddressBean> list, Context context) {
		super(list, context);
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	protected boolean isSelected(int position) {
		return position == selectedItem;
	}
}
