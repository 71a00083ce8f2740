/*
 * Shows a paged list of crowdfunding items in an XListView whose header holds a Gallery of the
 * same items. Both adapters wrap the single crowdBeanList, so each load changes that list and then
 * notifies both adapters. getData posts page and count to Constants.Crowding_List. onRefresh
 * resets page to 1 and replaces the list, while onLoadMore increments page and appends. Tapping an
 * item in either view opens CrowdfundingActivity with the item's act id under the extra "id".
 */
package com.elrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.elrimex.R;
import com.elrimex.activity.CrowdfundingActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.adapter.CrowdFragmentAdapter;
import com.elrimex.adapter.CrowdGalleryAdapter;
import com.elrimex.bean.CrowdBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CrowdfundingFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener{
	/**
	 * One shared instance: getInstance returns the same object on every call, so page and the
	 * loaded list persist across uses.
	 */
	private static CrowdfundingFragment instance;
	private View headView;
	private XListView xListView;

	private MainActivity mParent;
	private Gallery gallery;
	private CrowdGalleryAdapter crowdGalleryAdapter;
	/**
	 * Owned here and shared by reference with both adapters. Change it only through clear or
	 * addAll, followed by notifyDataSetChanged on each adapter.
	 */
	private List<CrowdBean> crowdBeanList=new ArrayList<CrowdBean>();
	private int page=1;
	/**
	 * Page size; a reply with fewer than count items is taken as the last page.
	 */
	private  int count=10;
	private CrowdFragmentAdapter crowdFragmentAdapter;

	public static CrowdfundingFragment getInstance() {
		if (instance == null) {
			instance = new CrowdfundingFragment();
		}
		return instance;
	}

	public CrowdfundingFragment(){
		
	}
	
	public void setMainActivity(MainActivity activity){
		mParent = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=View.inflate(mActivity, R.layout.fragment_crowding,null);
		xListView=view.findViewById(R.id.listview);
		headView= LayoutInflater.from(getActivity()).inflate(R.layout.crowdfunding_headview,null);
		gallery=headView.findViewById(R.id.gallery);
		xListView.setXListViewListener(this, 1);

		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);

		crowdGalleryAdapter=new CrowdGalleryAdapter(crowdBeanList,getActivity());
		crowdFragmentAdapter=new CrowdFragmentAdapter(crowdBeanList,getActivity());
		gallery.setAdapter(crowdGalleryAdapter);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				intent.putExtra("id",crowdBeanList.get(position).getAct_id());
				intent.setClass(getActivity(), CrowdfundingActivity.class);
				startActivity(intent);
			}
		});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				crowdGalleryAdapter.setSelectItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		xListView.setAdapter(crowdFragmentAdapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				// ListView positions include header rows. The code treats two rows as sitting
				// above the data, one of them headView added below, so row 2 maps to
				// crowdBeanList[0].
				intent.putExtra("id",crowdBeanList.get(position-2).getAct_id());

				intent.setClass(getActivity(), CrowdfundingActivity.class);
				startActivity(intent);
			}
		});
		xListView.addHeaderView(headView);
		getData();
		return view;
	}

	private void getData() {
		showLoading();
		RequestParams requestParams=new RequestParams();
		requestParams.add("page",page);
		requestParams.add("count",count);

		// The empty braces make an anonymous ListParser subclass, which keeps CrowdBean in its
		// class signature as the generic argument.
		Net.post(Constants.Crowding_List, requestParams, new ListParser<CrowdBean>("data") {
		}, new Net.Callback<List<CrowdBean>>() {
			@Override
			public void callback(Result<List<CrowdBean>> result) {
				// Both pull indicators are stopped first, whatever the result, so a failed request
				// doesn't leave the header or footer spinning.
				dismissLoading();
				xListView.stopRefresh();
				xListView.stopLoadMore();
				if(result.getStatus()!=1){
					// A failed load-more asks for the same page again next time.
					if(page>1){
						page--;
					}
					ToastUtils.showToast(getActivity(),result.getMsg());
				}else{
					if(page==1) {
						// Example: with count 10, a reply of 7 items turns load-more off. Exactly
						// 10 keeps it on, so after a final full page, one more request returning
						// fewer items is needed to stop.
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						crowdBeanList.clear();
						crowdBeanList.addAll(result.getResult());
						crowdGalleryAdapter.notifyDataSetChanged();
						// Centers the gallery on the list; with 15 items, integer division selects
						// position 7.
						gallery.setSelection(crowdBeanList.size()/2);
						crowdFragmentAdapter.notifyDataSetChanged();
					}else{
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						// Later pages append to the existing items; both adapters are notified
						// because they share the list.
						crowdBeanList.addAll(result.getResult());
						crowdGalleryAdapter.notifyDataSetChanged();
						gallery.setSelection(crowdBeanList.size()/2);
						crowdFragmentAdapter.notifyDataSetChanged();
					}
				}
			}
		}, getClass().getName());
	}
	@Override
	public void onRefresh(int id) {
		page=1;
		getData();
	}

	@Override
	public void onLoadMore(int id) {
		// page advances before the request is sent; the failure branch in the callback steps it
		// back.
		page++;
		getData();
	}

	@Override
	public void onClick(View v) {

	}
}
