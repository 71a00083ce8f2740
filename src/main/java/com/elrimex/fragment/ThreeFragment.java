/*
 * Shows a paged product list in an XListView, filled from the SEARCH endpoint with the category id
 * stored under "three" in the "category" preferences. A single instance is kept in a static field
 * and reused. Its beanList outlives each view and backs the adapter, so every reply is written
 * into that list and then announced with notifyDataSetChanged. Pull-down and first display reset
 * page to 1 and replace the list, while pull-up advances page and appends. The size of each reply
 * decides whether pull-up stays enabled.
 */
package com.elrimex.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elrimex.R;
import com.elrimex.activity.MainActivity;
import com.elrimex.adapter.TrainFragmentAdapter;
import com.elrimex.bean.SearchBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class ThreeFragment extends BaseFragment implements XListView.IXListViewListener 
{
	/**
	 * Created lazily by getInstance and kept from then on, so every call returns the same fragment
	 * together with its list.
	 */
	private static ThreeFragment instance;
	private MainActivity mParent;
	
	private XListView xListView;
	private TrainFragmentAdapter trainFragmentAdapter;
	
	private String type = "";
	/**
	 * page is 1-based; count is both the page size sent with each request and the threshold used
	 * to detect the last page.
	 */
	private int page = 1;
	private int count = 10;
	
	private List<SearchBean> beanList = new ArrayList<SearchBean>();

	public static ThreeFragment getInstance() 
	{
		if (instance == null)
		{
			instance = new ThreeFragment();
		}
		
		return instance;
	}
	
	public void setMainActivity(MainActivity activity)
	{
		mParent = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = View.inflate(mActivity, R.layout.fragment_train, null);
		xListView = view.findViewById(R.id.listview);
		
		// This fragment receives the pull-down and pull-up events through onRefresh and
		// onLoadMore.
		xListView.setXListViewListener(this, 1);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		
		// The adapter is built on beanList, and the callback notifies it after each change to that
		// list.
		trainFragmentAdapter = new TrainFragmentAdapter(beanList,getActivity());
		xListView.setAdapter(trainFragmentAdapter);
		
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long itemId) 
			{
			}
		});
		
		// A new view of the kept instance starts again from page 1, which replaces the kept list.
		page = 1;
		getData();
		
		return view;
	}
	
	private void getData()
	{
		// The category id is read on every request, so a new saved "three" value takes effect at
		// the next load; a missing key sends an empty id.
		SharedPreferences mPre =getActivity().getSharedPreferences("category", getActivity().MODE_PRIVATE);
		// The callback dismisses this indicator before it checks the status, so success and
		// failure both clear it.
		showLoading();
		RequestParams params = new RequestParams();
		params.add("keywords", "");
		params.add("category_id", mPre.getString("three", ""));
		params.add("price_range", "");
		params.add("brand_id", "");
		params.add("sort_by", "");
		// Only page, count and the category carry values; keywords, price range, brand and sort
		// are sent empty.
		params.add("page", page);
		params.add("count", count);
		
		// anonymous subclass keeps the generic type for the parser
		Net.post(Constants.SEARCH, params, new ListParser<SearchBean>("data") {}, new Net.Callback<List<SearchBean>>() {
			public void callback(Result<List<SearchBean>> result) 
			{
				dismissLoading();
				// Both indicators are stopped because one callback serves refresh and load-more
				// alike.
				xListView.stopRefresh();
				xListView.stopLoadMore();
				
				if (result.getStatus() != 1)
				{
					// A failed load-more gives its page back, so the next pull-up asks for it again.
					if (page > 1) page--;
					ToastUtils.showToast(getActivity(), result.getMsg());
				}
				else
				{
					if (page == 1)
					{
						// A reply shorter than count marks the last page and turns pull-up off: 7
						// of 10 disables it, while a full 10 keeps it on, and the next pull-up
						// then finds out.
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						// The first page replaces the whole list, dropping items from earlier
						// pages.
						beanList.clear();
						beanList.addAll(result.getResult());
						trainFragmentAdapter.notifyDataSetChanged();
					}
					else
					{
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						// Later pages append, so the list grows by at most count items per
						// successful pull-up.
						beanList.addAll(result.getResult());
						trainFragmentAdapter.notifyDataSetChanged();
					}
				}
			};
		}, getClass().getName());
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void onRefresh(int id) 
	{
		// A refresh always restarts at page 1, so its reply replaces the list.
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore(int id) 
	{
		// page is advanced before the request is sent; the callback steps it back if the reply
		// fails.
		page++;
		getData();
		
	}

}
