/*
 * Search results screen that loads goods page by page from the search endpoint and shows them in a
 * grid with pull-to-refresh and load-more. setdata reads the keyword, category, brand and title
 * from the launching intent and starts the first load. Later reloads come from a sort tab, the
 * filter drawer, the search button, a refresh or a returned brand choice. Each goes through
 * getData, using the shared fields keyWords, type, brandId, sortByType, page and count. A reload
 * from the start clears beanList and sets page to 1 first, while load-more calls getData with the
 * page already advanced by the last success.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.adapter.GoodsSearchAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.SearchBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * 搜索界面
 *
 */
public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener, AdapterView.OnItemClickListener {

	@BindView(R.id.search_goods_title_layout)
	LinearLayout search_goods_title_layout;
	@BindView(R.id.goods_detail_title_name)
	TextView goods_detail_title_name;
	@BindView(R.id.title_back_btn)
	ImageView title_back_btn;

	@BindView(R.id.search_goods_search_layout)
	LinearLayout search_goods_search_layout;
	@BindView(R.id.back)
	ImageView btnBack;
	@BindView(R.id.search)
	TextView btnSearch;
	@BindView(R.id.keyWords)
	EditText textSearch;

	@BindView(R.id.goods_search_group)
	RadioGroup goods_search_group;
	@BindView(R.id.goods_search_new)
	RadioButton goods_search_new;
	@BindView(R.id.goods_search_hot)
	RadioButton goods_search_hot;
	@BindView(R.id.goods_search_sale)
	RadioButton goods_search_sale;
	@BindView(R.id.goods_search_sale2)
	RadioButton goods_search_sale2;
	@BindView(R.id.goods_search_screen)
	RadioButton goods_search_screen;

	@BindView(R.id.no_source)
	RelativeLayout noSource;
	@BindView(R.id.goods_search_grid_view)
	GridView goods_search_grid_view;
	/** 跟着手指滚动:FOLLOW **/
	@BindView(R.id.spring_view)
	SpringView spring_view;
	@BindView(R.id.drawer_layout)
	DrawerLayout drawer_layout;

	@BindView(R.id.search_goods_right_brand_sole_btn)
	Button search_goods_right_brand_sole_btn;
	@BindView(R.id.search_goods_right_brand_all_btn)
	Button search_goods_right_brand_all_btn;
	@BindView(R.id.search_goods_right_sure_btn)
	Button search_goods_right_sure_btn;

	/**
	 * Backing list shared with goodsSearchAdapter: callbacks append to it and call
	 * notifyDataSetChanged, and reloads clear it.
	 */
	private List<SearchBean> beanList = new ArrayList<SearchBean>();
	private GoodsSearchAdapter goodsSearchAdapter;
	/**
	 * Next page to request, starting at 1; it advances only after a successful response.
	 */
	int page = 1;
	/**
	 * Page size sent to the server, and also the threshold for deciding that the last page has
	 * been reached.
	 */
	int count = 10;
	/**
	 * Current sort key, sent as sort_by; the new tab is checked at start to match this default.
	 */
	private String sortByType = "is_new"; // 全站排序方式
	private String type = ""; // 分类
	private String keyWords = ""; // 搜索关键字
	private String brandId = ""; // 品牌
	private String title = ""; // 标题
	private boolean isDown = true;

	@Override
	public void initView() {
		setContentView(R.layout.activity_search_goods);
		ButterKnife.bind(this);
		goods_search_new.setChecked(true);
		goodsSearchAdapter = new GoodsSearchAdapter(beanList, this);
		goods_search_grid_view.setAdapter(goodsSearchAdapter);
		goods_search_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(SearchGoodsActivity.this, NewGoodsDetailActivity.class);
				// This listener subtracts one from position when indexing beanList. setListener
				// installs another item listener that uses position unchanged. A view holds one
				// item listener at a time, so whichever is set last is the one that fires.
				intent.putExtra("goodId", beanList.get(position - 1).getGoods_id());
				startActivity(intent);
			}
		});
		spring_view.setType(SpringView.Type.FOLLOW);
		spring_view.setHeader(new DefaultHeader(this));
		spring_view.setFooter(new DefaultFooter(this));
		setdata();

	}

	private void setdata() {
		// keyword is read without a default, while the other three extras fall back to an empty
		// string when absent.
		keyWords = getIntent().getExtras().getString("keyword");
		type = getIntent().getExtras().getString("type") == null ? "" : getIntent().getExtras().getString("type");
		brandId = getIntent().getExtras().getString("brandId") == null ? "" : getIntent().getExtras().getString("brandId");
		title = getIntent().getExtras().getString("title") == null ? "" : getIntent().getExtras().getString("title");
		// A non-empty title switches to the title bar with its own back button and hides the
		// search bar; otherwise the search bar is shown.
		if (!"".equals(title)) {
			search_goods_title_layout.setVisibility(View.VISIBLE);
			search_goods_search_layout.setVisibility(View.GONE);
			goods_detail_title_name.setText(title);
			title_back_btn.setOnClickListener(this);
		} else {
			search_goods_title_layout.setVisibility(View.GONE);
			search_goods_search_layout.setVisibility(View.VISIBLE);
		}
		Logger.w("title:" + title);
		textSearch.setText(keyWords);
		getData();
	}

	private void getData() {
		showLoading();
		RequestParams requestParams = new RequestParams();

		requestParams.add("keywords", keyWords);
		// type is sent as category_id, and price_range is always sent empty.
		requestParams.add("category_id", type);
		requestParams.add("price_range", "");
		requestParams.add("brand_id", brandId);
		requestParams.add("sort_by", sortByType);
		requestParams.add("page", page);
		requestParams.add("count", count);

		Net.post(Constants.SEARCH, requestParams, new ListParser<SearchBean>("data") {
		}, new Net.Callback<List<SearchBean>>() {

			@Override
			public void callback(Result<List<SearchBean>> result) {
				dimissLoading();
				// On failure, page and beanList stay as they were, and the refresh and load
				// animations are stopped so the user can pull again.
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
					spring_view.onFinishFreshAndLoad();
				} else {
					// Only the first page chooses between the empty view and the grid; an empty
					// first page leaves the list untouched and shows the no-source layout.
					if (page == 1) {
						// 加载第一页
						if (result.getResult().size() == 0) {
							noSource.setVisibility(View.VISIBLE);
							goods_search_grid_view.setVisibility(View.GONE);
						} else {
							noSource.setVisibility(View.GONE);
							goods_search_grid_view.setVisibility(View.VISIBLE);

							beanList.addAll(result.getResult());
							goodsSearchAdapter.notifyDataSetChanged();
						}
					} else {
						beanList.addAll(result.getResult());
						goodsSearchAdapter.notifyDataSetChanged();
					}
					// A short page marks the end: with count 10, a response of 7 items disables
					// the SpringView, while a full page of 10 keeps it enabled for another load.
					if (result.getResult().size() < count) {
						spring_view.setEnable(false);
					} else {
						spring_view.setEnable(true);
					}
					spring_view.onFinishFreshAndLoad();
					// Incremented after every successful response, even a short or empty one, so
					// the next load-more asks for the following page.
					page++;
				}
			}
		}, getClass().getName());
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		goods_search_new.setOnClickListener(this);
		goods_search_hot.setOnClickListener(this);
		goods_search_sale.setOnClickListener(this);
		goods_search_sale2.setOnClickListener(this);
		goods_search_screen.setOnClickListener(this);
		search_goods_right_brand_sole_btn.setOnClickListener(this);
		search_goods_right_brand_all_btn.setOnClickListener(this);
		search_goods_right_sure_btn.setOnClickListener(this);
		spring_view.setListener(this);

		goods_search_grid_view.setOnItemClickListener(this);
	}

	@Override
	public void setOthers() {

	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a brand choice back in the "pinpai" extra. Without data the
		// current brand is kept, and in both cases the search reloads from page 1.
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
		case R.id.back:
			finish();
			break;

		case R.id.goods_search_new:
			// The new and hot tabs also restore goods_search_sale as the visible price button.
			sortByType = "is_new";
			beanList.clear();
			page = 1;
			getData();
			// 切换图片
			goods_search_sale.setVisibility(View.VISIBLE);
			goods_search_sale2.setVisibility(View.GONE);

			break;
		case R.id.goods_search_hot:
			sortByType = "is_hot";
			beanList.clear();
			page = 1;
			getData();
			// 切换图片
			goods_search_sale.setVisibility(View.VISIBLE);
			goods_search_sale2.setVisibility(View.GONE);
			break;
		case R.id.goods_search_sale:
			// Both price buttons share one handler; which of the two is visible shows the current
			// price direction.
			sortByPrice();
			break;
		case R.id.goods_search_sale2:
			sortByPrice();
			break;
		// 筛选
		case R.id.goods_search_screen:
			// Opening the filter drawer does not reload. The brand buttons only change brandId,
			// and the confirm button applies the change.
			drawer_layout.openDrawer(Gravity.RIGHT);
			// 切换图片
			goods_search_sale.setVisibility(View.VISIBLE);
			goods_search_sale2.setVisibility(View.GONE);
			break;
		case R.id.search_goods_right_brand_sole_btn:
			search_goods_right_brand_sole_btn.setSelected(true);
			search_goods_right_brand_all_btn.setSelected(false);
			// Stores a fixed brand id; the selected flags keep exactly one of the two brand
			// buttons highlighted.
			brandId = "22";
			break;
		case R.id.search_goods_right_brand_all_btn:
			search_goods_right_brand_all_btn.setSelected(true);
			search_goods_right_brand_sole_btn.setSelected(false);
			brandId = "";
			break;
		case R.id.search_goods_right_sure_btn:
			// Applies the drawer's brand choice by reloading from page 1, then closes the drawer.
			beanList.clear();
			page = 1;
			getData();
			drawer_layout.closeDrawer(Gravity.RIGHT);
			break;
		case R.id.search:
			// The trimmed text becomes the keyword for this page and every later one.
			keyWords = textSearch.getText().toString().trim();
			beanList.clear();
			page = 1;
			getData();
			break;
		case R.id.title_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Alternates sortByType between price_desc and price_asc and reloads from page 1. Coming from
	 * any other sort, it first sets price_asc, so the first tap lands on price_desc. Trace: is_new
	 * becomes price_asc, then price_desc, showing goods_search_sale checked. The next tap turns
	 * price_desc into price_asc and swaps to goods_search_sale2. Each tap hides the button just
	 * pressed and shows the other.
	 */
	private void sortByPrice() {
		if (!sortByType.equals("price_desc") && !sortByType.equals("price_asc")) {
			sortByType = "price_asc";
		}
		if (sortByType.equals("price_asc")) {
			sortByType = "price_desc";
			goods_search_sale.setVisibility(View.VISIBLE);
			goods_search_sale.setChecked(true);
			goods_search_sale2.setVisibility(View.GONE);
			beanList.clear();
			page = 1;
			getData();

		} else {
			sortByType = "price_asc";
			goods_search_sale2.setVisibility(View.VISIBLE);
			goods_search_sale2.setChecked(true);
			goods_search_sale.setVisibility(View.GONE);
			beanList.clear();
			page = 1;
			getData();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh starts over from page 1 with an empty list.
		beanList.clear();
		page = 1;
		getData();
	}

	@Override
	public void onLoadmore() {
		// Requests the page number left by the last successful response and appends the results to
		// the list.
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Uses position directly as the index into beanList.
		intent.putExtra("goodId", beanList.get(position).getGoods_id());
		intent.setClass(SearchGoodsActivity.this, NewGoodsDetailActivity.class);
		startActivity(intent);
	}

}
