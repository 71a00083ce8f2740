/*
 * Shows search results from Constants.SEARCH in a paged XListView, with three tabs that choose the
 * sort order: new, popular and price. The current order is kept in type and sent as sort_by
 * together with page and count; every other filter is sent empty. A refresh or a tab change resets
 * page to 1 and replaces beanList, while load-more increments page and appends. The price tab
 * toggles between descending and ascending order, tracked by isDown and shown by row_image's
 * arrow.
 */
package com.elrimex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class DirectTrainFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener{
	/**
	 * One shared instance returned by getInstance, so the sort key, page and list persist across
	 * uses.
	 */
	private static DirectTrainFragment instance;
	private XListView xListView;
	/**
	 * Sort key sent as sort_by. onClick sets it to price_desc, price_asc, is_new or is_hot;
	 * setType can store any string.
	 */
	private String type="price_desc";
	private int page=1;
	private int count=10;
	private MainActivity mParent;
	private TextView newTab;
	private TextView pepleTab;
	private LinearLayout priceTab;
	private ImageView row_image;
	private TextView price_text;
	/**
	 * True while the price order is descending; it starts true to match the initial price_desc.
	 */
	private boolean isDown=true;
	private TrainFragmentAdapter trainFragmentAdapter;
	private List<SearchBean> beanList=new ArrayList<SearchBean>();
	public static DirectTrainFragment getInstance() {
		if (instance == null) {
			instance = new DirectTrainFragment();
		}
		return instance;
	}

	public DirectTrainFragment(){
		
	}
	
	public void setMainActivity(MainActivity activity){
		mParent = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(mActivity, R.layout.fragment_directtrain, null);
		newTab=view.findViewById(R.id.new_tab);
		price_text=view.findViewById(R.id.price_text);
		pepleTab=view.findViewById(R.id.peple_tab);
		priceTab=view.findViewById(R.id.price_tab);
		row_image=view.findViewById(R.id.row_image);

		xListView=view.findViewById(R.id.listview);
		xListView.setXListViewListener(this, 1);

		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		trainFragmentAdapter=new TrainFragmentAdapter(beanList,getActivity());
		xListView.setAdapter(trainFragmentAdapter);

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
		newTab.setOnClickListener(this);
		pepleTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);
		getData();
		return view;
	}

	private void getData() {
		showLoading();
		RequestParams requestParams=new RequestParams();
		// Keyword and filters are empty, so only the sort order and the page shape the result.
		requestParams.add("keywords","");
		requestParams.add("category_id","");
		requestParams.add("price_range","");
		requestParams.add("brand_id","");
		requestParams.add("sort_by",type);
		requestParams.add("page",page);
		requestParams.add("count",count);
		Net.post(Constants.SEARCH, requestParams, new ListParser<SearchBean>("data") {
		}, new Net.Callback<List<SearchBean>>() {
			@Override
			public void callback(Result<List<SearchBean>> result) {
				dismissLoading();
				xListView.stopRefresh();
				xListView.stopLoadMore();
				if(result.getStatus()!=1){
					ToastUtils.showToast(getActivity(),result.getMsg());
				}else{
					// Page 1 replaces the list and later pages append; either way, a reply shorter
					// than count turns load-more off.
					if(page==1) {
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						beanList.clear();
						beanList.addAll(result.getResult());
						trainFragmentAdapter.notifyDataSetChanged();
					}else{
						if (result.getResult().size() < count) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						beanList.addAll(result.getResult());
						trainFragmentAdapter.notifyDataSetChanged();
					}
				}
			}
		}, getClass().getName());
	}

	/**
	 * Only stores the key. Nothing reloads until the next refresh, load-more or tab tap calls
	 * getData.
	 */
	public  void setType(String typeString){
		this.type=typeString;
	}

	@Override
	public void onRefresh(int id) {
		page=1;
		getData();
	}

	@Override
	public void onLoadMore(int id) {
		page++;
		getData();
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()){
		case R.id.new_tab:
			// Tapping the tab already in use does nothing, so no duplicate request is sent.
			if(!type.equals("is_new")){
				// Clearing isDown makes the next price tap start from price_desc.
				isDown=false;
				type="is_new";
				page=1;
				getData();
				// The chosen tab gets the red background and white text; the other two get the
				// goods_tab_order drawable and red text.
				newTab.setBackgroundColor(getActivity().getResources().getColor(R.color.red_back));
				newTab.setTextColor(getActivity().getResources().getColor(R.color.white_color));
				pepleTab.setBackgroundResource(R.drawable.goods_tab_order);
				pepleTab.setTextColor(getActivity().getResources().getColor(R.color.red_font));
				priceTab.setBackgroundResource(R.drawable.goods_tab_order);
				price_text.setTextColor(getActivity().getResources().getColor(R.color.red_font));
			}
			break;
		case R.id.peple_tab:
			if(!type.equals("is_hot")){
				isDown=false;
				type="is_hot";
				page=1;
				getData();
				newTab.setBackgroundResource(R.drawable.goods_tab_order);
				newTab.setTextColor(getActivity().getResources().getColor(R.color.red_font));
				pepleTab.setBackgroundColor(getActivity().getResources().getColor(R.color.red_back));
				pepleTab.setTextColor(getActivity().getResources().getColor(R.color.white_color));
				priceTab.setBackgroundResource(R.drawable.goods_tab_order);
				price_text.setTextColor(getActivity().getResources().getColor(R.color.red_font));
			}
			break;
		case R.id.price_tab:

			// Trace: from the start (price_desc, isDown true), one tap gives price_asc with the up
			// arrow and a second gives price_desc with the down arrow. After the new or popular
			// tab, isDown is false, so the first price tap gives price_desc.
			if(!isDown){
				isDown=true;
				type="price_desc";
				row_image.setBackgroundResource(R.drawable.icon_down_arrow);
			}else{
				isDown=false;
				type="price_asc";
				row_image.setBackgroundResource(R.drawable.icon_up_arrow);
			}
			// Unlike the other two tabs, this one has no guard: each tap flips the order and
			// reloads from page 1.
			page=1;
			getData();
			newTab.setBackgroundResource(R.drawable.goods_tab_order);
			newTab.setTextColor(getActivity().getResources().getColor(R.color.red_font));
			pepleTab.setBackgroundResource(R.drawable.goods_tab_order);
			pepleTab.setTextColor(getActivity().getResources().getColor(R.color.red_font));
			priceTab.setBackgroundColor(getActivity().getResources().getColor(R.color.red_back));
			price_text.setTextColor(getActivity().getResources().getColor(R.color.white_color));

			break;
	}
	}
}
