/*
 * Searches goods by keywords, category and brand, and shows the results in a pull-to-refresh list
 * that grows page by page. Button clicks, pull gestures and the brand picker's result each reset
 * or advance the shared page counter, then call getData, which posts the current filters to the
 * search endpoint. The callback either replaces the list (page 1) or appends to it, and turns
 * load-more off once a page comes back short. setOthers reads the category type from the launching
 * intent before the first request.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrimex.R;
import com.elrimex.adapter.SearchGoodAdapter;
import com.elrimex.application.AppManager;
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

public class GoodSearchActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private ImageView btnBack, btnSearch, btnSelect;
	private EditText textSearch;
	private RelativeLayout noSource;
	private XListView listview;
	/**
	 * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
	 * is called, so the adapter must keep this same instance.
	 */
	private List<SearchBean> beanList = new ArrayList<SearchBean>();
	private SearchGoodAdapter searchGoodAdapter;
	/**
	 * Current page (starting at 1) and page size, both sent with every request; count is also the
	 * threshold for deciding whether more pages exist.
	 */
	int page = 1;
	int count = 10;
	private String type = "";
	private String keyWords = "";
	private String brandId = "";
	private boolean isDown = true;

	@Override
	public void initView() {
		setContentView(R.layout.activity_search);
		noSource = findView(R.id.no_source);
		btnBack = findView(R.id.btn_back);
		btnSearch = findView(R.id.btn_search);
		btnSelect = findView(R.id.btn_select);
		textSearch = findView(R.id.text_search);
		listview = findView(R.id.listview);
		listview.setXListViewListener(this, 1);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		searchGoodAdapter = new SearchGoodAdapter(beanList, GoodSearchActivity.this);
		listview.setAdapter(searchGoodAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(GoodSearchActivity.this, NewGoodsDetailActivity.class);
				// the list has a header row, so positions are shifted by one
				intent.putExtra("goodId", beanList.get(position - 1).getGoods_id());
				intent.putExtra("number", "1");
				intent.putExtra("spec", "");
				startActivity(intent);
			}
		});
	}

	private void getData() {
		showLoading();
		RequestParams params = new RequestParams();
		params.add("keywords", keyWords);
		params.add("category_id", type);
		params.add("brand_id", brandId);
		params.add("sort_by", "is_new");
		params.add("page", page);
		params.add("count", count);
		Net.post(Constants.SEARCH, params, new ListParser<SearchBean>("data") {
		}, new Net.Callback<List<SearchBean>>() {

			@Override
			public void callback(Result<List<SearchBean>> result) {
				dimissLoading();
				listview.stopRefresh();
				listview.stopLoadMore();
				// Status 1 means success. On page 1 an empty result swaps the list for the
				// no_source view; otherwise the list contents are replaced, while later pages are
				// appended.
				if (result.getStatus() == 1) {
					if (page == 1) {
						if (result.getResult().size() == 0) {
							noSource.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
						} else {
							noSource.setVisibility(View.GONE);
							listview.setVisibility(View.VISIBLE);
							// A short page means the end of the results: with count 10, a reply of
							// 7 items disables pull-load, while exactly 10 keeps it enabled
							// because another page may follow.
							if (result.getResult().size() < count) {
								listview.setPullLoadEnable(false);
							} else {
								listview.setPullLoadEnable(true);
							}
							beanList.clear();
							beanList.addAll(result.getResult());
							searchGoodAdapter.notifyDataSetChanged();
						}

					} else {
						if (result.getResult().size() < count) {
							listview.setPullLoadEnable(false);
						} else {
							listview.setPullLoadEnable(true);
						}
						beanList.addAll(result.getResult());
						searchGoodAdapter.notifyDataSetChanged();
					}
				} else {
					// 失败
					if (page > 1) {
						page--;
					}
					ToastUtils.showToast(result.getMsg());
				}
			}
		}, getClass().getName());
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		btnSelect.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		listview.setXListViewListener(this, 1);
	}

	@Override
	public void setOthers() {
		// The launching intent must carry extras, since getExtras returns null when there are
		// none; the value is sent as category_id.
		type = this.getIntent().getExtras().getString("type");
		getData();
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used when opening SelectCategoryActivity. A null result intent
		// still resets to page 1 and reloads with the previous brandId.
		if (requestCode == 1) {
			if (data != null) {
				brandId = data.getStringExtra("pinpai");
			}
			page = 1;
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// New keywords restart at page 1 so the callback replaces the list rather than
			// appending to it.
			this.keyWords = textSearch.getText().toString().trim();
			page = 1;
			getData();
			break;
		case R.id.btn_select:
			Intent select = new Intent();
			select.setClass(GoodSearchActivity.this, SelectCategoryActivity.class);
			startActivityForResult(select, 1);
			break;
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

	@Override
	public void onRefresh(int id) {
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore(int id) {
		// Incremented before the request is sent; the failure branch in getData rolls it back.
		page++;
		getData();
	}
}
