/*
 * Shows one product's detail screen and lets the user collect it or start an order. initView finds
 * the views, builds a main-looper handler that advances the image pager every 3000 ms, and starts
 * two POST requests: one for the product detail and one for the first page of evaluations. The
 * detail callback stores goodsBean and derives is_buy from the user_allow level flags. It then
 * fills mImageUrls, builds the pager and its dots, copies fields into the views, and only then
 * attaches the click listeners. Clicks change buyCount, open the describe, parameter or evaluate
 * screens, toggle collection through two requests that keep isBook and recId in step, or hand the
 * order to ConfirmOrderActivity.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.CommentsListAdapter;
import com.elrimex.adapter.GoodsDetailAdPageAdapter;
import com.elrimex.adapter.SpecificationListAdapter;
import com.elrimex.application.App;
import com.elrimex.application.AppManager;
import com.elrimex.bean.Comments;
import com.elrimex.bean.Evaluate;
import com.elrimex.bean.GoodsBean;
import com.elrimex.bean.Photo;
import com.elrimex.bean.RecId;
import com.elrimex.bean.Specification;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.RedListView;
import com.elrimex.view.jazzviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
	private JazzyViewPager mViewPager = null;
	private LinearLayout mIndicator = null;
	private TextView goods_detail_content_name = null;
	private TextView goods_detail_content_price = null;
	private TextView goods_detail_content_sale = null;
	private TextView goods_detail_stock = null;
	private RedListView specification_list_view = null;
	private TextView goods_detail_integral = null;
	private ImageView goods_detail_minus_btn = null;
	private TextView goods_detail_content_buy_count = null;
	private ImageView goods_detail_plus_btn = null;
	private ImageView goods_detail_is_book_image = null;
	private LinearLayout goods_detail_is_book_btn = null;
	private LinearLayout goods_detail_buy_btn = null;
	private TextView goods_detail_content_transportation = null;
	private ImageView image_line = null;
	private RelativeLayout goods_detail_describe_btn = null;
	private RelativeLayout goods_detail_parameter_btn = null;
	private RelativeLayout goods_detail_evaluate_btn = null;
	private TextView evaluate_count = null;
	private ListView goods_detail_comment_list = null;
	private LinearLayout goods_detail_back_btn = null;
	/**
	 * Read from the "goodId" extra in getData, then reused by the describe and evaluate screens,
	 * the collect request and buyNow.
	 */
	private String goodId = "";
	/**
	 * Null until the detail request succeeds; every handler that reads it is attached in
	 * initListener, which runs only after it is set.
	 */
	private GoodsBean goodsBean = null;

	/**
	 * One dot and one page view per image URL, both created in initAdViewPage.
	 */
	private ImageView[] mIndicators = null;
	private ImageView[] mImageViews = null;
	private static final int MSG_CHANGE_PHOTO = 1;
	/**
	 * Delay in milliseconds between automatic page advances.
	 */
	private static final int PHOTO_CHANGE_TIME = 3000;
	/**
	 * Each MSG_CHANGE_PHOTO it handles posts the next one, so the loop runs until onDestroy
	 * removes the pending message.
	 */
	protected Handler mHandler = null;

	/**
	 * Appended in the order of goodsBean's pictures; that order sets the page order and the point
	 * where rotation wraps to the first page.
	 */
	private List<String> mImageUrls = new ArrayList<String>();

	private List<Specification> specificationList = new ArrayList<Specification>();
	private SpecificationListAdapter specificationListAdapter = null;

	/**
	 * Stays at least 1 and at most the stock: the minus button stops at 1 and the plus button
	 * stops once the count reaches goods_number.
	 */
	private int buyCount = 1;
	private Comments comments = null;
	private CommentsListAdapter commentsListAdapter;
	/**
	 * Nonzero means collected; seeded from getCollected, then set to 1 or 0 by the collect and
	 * cancel callbacks.
	 */
	private int isBook = 0;
	/**
	 * Total from the evaluation response; it stays 0 when the first page has no comments, and then
	 * the evaluate button only shows a toast.
	 */
	private int evaluatNum = 0;
	/**
	 * Record id sent when cancelling a collection; seeded from the detail and replaced by the
	 * collect response.
	 */
	private String recId = null;
	/**
	 * 控制能否购买
	 */
	private boolean is_buy=false;
	/**
	 * 控制会员加减
	 */
	private String is_goods_type="";
	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * Filled from the spec adapter on each buy click; selectSpecValueIds holds one string per map,
	 * built from its values.
	 */
	private List<HashMap<String, String>> selectSpecValues= new ArrayList<HashMap<String,String>>();
	private List<String> selectSpecValueIds = new ArrayList<String>();
	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_detail);
		mViewPager = findViewById(R.id.goods_detail_ads);
		mIndicator = findViewById(R.id.goods_detail_indicator);
		goods_detail_content_name = findViewById(R.id.goods_detail_content_name);
		goods_detail_content_price = findViewById(R.id.goods_detail_content_price);
		goods_detail_content_sale = findViewById(R.id.goods_detail_content_sale);
		goods_detail_stock = findViewById(R.id.goods_detail_stock);
		specification_list_view = findViewById(R.id.specification_list_view);
		goods_detail_minus_btn = findViewById(R.id.goods_detail_minus_btn);
		goods_detail_content_buy_count = findViewById(R.id.goods_detail_content_buy_count);
		goods_detail_plus_btn = findViewById(R.id.goods_detail_plus_btn);
		image_line = findViewById(R.id.image_line);
		// Hidden until the specs are known; valuationNetData shows it only when the spec list is
		// not empty.
		image_line.setVisibility(View.GONE);
		goods_detail_is_book_image = findViewById(R.id.goods_detail_is_book_image);
		goods_detail_is_book_btn = findViewById(R.id.goods_detail_is_book_btn);
		goods_detail_buy_btn = findViewById(R.id.goods_detail_buy_btn);
		goods_detail_content_transportation = findViewById(R.id.goods_detail_content_transportation);
		goods_detail_integral = findViewById(R.id.goods_detail_integral);
		goods_detail_describe_btn = findViewById(R.id.goods_detail_describe_btn);
		goods_detail_parameter_btn = findViewById(R.id.goods_detail_parameter_btn);
		goods_detail_evaluate_btn = findViewById(R.id.goods_detail_evaluate_btn);
		evaluate_count = findViewById(R.id.evaluate_count);
		goods_detail_back_btn = findViewById(R.id.goods_detail_back_btn);
		goods_detail_comment_list = findViewById(R.id.goods_detail_comment_list);
		// Back is the only button that works before the detail arrives.
		goods_detail_back_btn.setOnClickListener(this);
		// ORs the strike-through flag into the existing paint flags, so the market price is
		// crossed out and its other flags are kept.
		goods_detail_content_sale.getPaint().setFlags(goods_detail_content_sale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mHandler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_CHANGE_PHOTO:
					// Example with 3 URLs: index 2 equals size - 1 and becomes -1, so the pager
					// goes to 0; from index 0 it goes to 1.
					int index = mViewPager.getCurrentItem();
					if (index == mImageUrls.size() - 1) {
						index = -1;
					}
					mViewPager.setCurrentItem(index + 1);
					// Reposting from inside the handler is what keeps the rotation going.
					mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO,
							PHOTO_CHANGE_TIME);
					break;
				default:
					break;
				}
			}
		};
		// Both requests run at once and may finish in either order; the evaluation callback
		// touches only the evaluation views and counters.
		getData();
		getDataForEvaluate();
	}

	private void getData() {
		goodId = this.getIntent().getExtras().getString("goodId");
		showLoading();
		RequestParams params = new RequestParams();
		params.add("goods_id", this.getIntent().getExtras().getString("goodId"));
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		// The empty braces create an anonymous subclass, so GoodsBean is kept as its generic
		// superclass's type argument at runtime.
		Net.post(Constants.GOODS_DETAIL, params, new CommParser<GoodsBean>(
				"data") {
		}, new Net.Callback<GoodsBean>() {
			@Override
			public void callback(Result<GoodsBean> result) {
				// Dismissed on both outcomes; status 1 is the only success, and any other status
				// shows the server message.
				dimissLoading();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
				} else {
					Log.e("TAG", "result.getResult().toString()"
							+ result.getResult().toString());
					goodsBean = result.getResult();
					// Kept for buyNow, which passes it on to the order screen.
					is_goods_type=goodsBean.getIs_goods_type();
					// VIP goods disable both quantity buttons, so the count stays at 1.
					if (goodsBean.getIs_goods_type().equals("vip")) {//如果是会员商品
						goods_detail_minus_btn.setEnabled(false);
						goods_detail_plus_btn.setEnabled(false);
					}
					//处理能否购买的问题
					if (goodsBean.getUser_allow().getStandardlevel().equals("0")) {
						if (goodsBean.getUser_allow().getIs_putong().equals("1")) {//有权限则为真。可购买
							is_buy=true;
						}
					}else if (goodsBean.getUser_allow().getStandardlevel().equals("1")) {
						if (goodsBean.getUser_allow().getIs_vip1().equals("1")) {//有权限则为真。可购买
							is_buy=true;
						}
					}else if (goodsBean.getUser_allow().getStandardlevel().equals("2")) {
						if (goodsBean.getUser_allow().getIs_vip2().equals("1")) {//有权限则为真。可购买
							is_buy=true;
						}
					}else if (goodsBean.getUser_allow().getStandardlevel().equals("3")) {
						if (goodsBean.getUser_allow().getIs_vip3().equals("1")) {//有权限则为真。可购买
							is_buy=true;
						}
					}
					// Seeds the collection state that the collect button toggles.
					recId = goodsBean.getRec_id();
					isBook = goodsBean.getCollected();
					for (Photo p : goodsBean.getPictures()) {
						mImageUrls.add(p.getUrl());
					}
					// The order matters: the pager needs mImageUrls, valuationNetData needs
					// goodsBean, and the listeners come last so no click sees goodsBean unset.
					initAdViewPage();
					valuationNetData();
					initListener();
				}

			}

		}, getClass().getName());
	}

	/**
	 * Builds one dot and one page view per image URL, then gives the views and URLs to the pager
	 * adapter and starts the rotation timer.
	 */
	private void initAdViewPage() {
		mIndicators = new ImageView[mImageUrls.size()];
		// With one image or none, the dot row is hidden.
		if (mImageUrls.size() <= 1) {
			mIndicator.setVisibility(View.GONE);
		}

		for (int i = 0; i < mIndicators.length; i++) {
			ImageView imageView = new ImageView(this);
			// With more than one dot, each gets width 0 and weight 1 so the dots share the row
			// equally, and every dot after the first gets a 5-pixel left margin.
			if (mIndicators.length > 1) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				if (i != 0)
					params.leftMargin = 5;
				imageView.setLayoutParams(params);
			}
			mIndicators[i] = imageView;
			// Page 0 starts with the drawable that setImageBackground gives to the current page.
			if (i == 0) {
				mIndicators[i].setBackgroundResource(R.drawable.indicator);
			} else {
				mIndicators[i]
						.setBackgroundResource(R.drawable.indicator_select);
			}
			mIndicator.addView(imageView);

		}

		mImageViews = new ImageView[mImageUrls.size()];

		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mImageViews[i] = imageView;
		}

		mViewPager
				.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);

		mViewPager.setCurrentItem(0);
		// Rotation starts even with a single image; there index 0 equals size - 1, so the pager
		// keeps returning to page 0.
		mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
		mViewPager.setAdapter(new GoodsDetailAdPageAdapter(this, mImageViews,
				mViewPager, mImageUrls));
		// Keeps the dots in step with the visible page.
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());

		mViewPager.setCurrentItem(0);

	}

	/**
	 * Copies goodsBean fields into the views, showing "" for null strings and hiding the spec list
	 * when it is empty.
	 */
	private void valuationNetData() {
		goods_detail_content_name
				.setText(goodsBean.getGoods_name() == null ? "" : goodsBean
						.getGoods_name());
		goods_detail_content_price
				.setText(goodsBean.getShop_price() == null ? "" : goodsBean
						.getShop_price());
		goods_detail_content_sale
				.setText(goodsBean.getMarket_price() == null ? "" : goodsBean
						.getMarket_price());
		goods_detail_stock
				.setText(goodsBean.getGoods_number() == null ? "" : goodsBean
						.getGoods_number());
		goods_detail_integral.setText(goodsBean.getGive_integral() == 0 ? "0"
				: ("" + goodsBean.getGive_integral()));
		// "0" picks one shipping label; any other value picks the other.
		if (goodsBean.getIs_shipping().equals("0")) {
			goods_detail_content_transportation.setText("不包邮");
		} else {
			goods_detail_content_transportation.setText("包邮");
		}

		// With no specs, specificationListAdapter stays null, and the buy click uses that to treat
		// the goods as having no specs.
		specificationList = goodsBean.getSpecification();
		if (specificationList.size() != 0) {
			specificationListAdapter = new SpecificationListAdapter(this,
					specificationList);
			specification_list_view.setAdapter(specificationListAdapter);
			image_line.setVisibility(View.VISIBLE);
		} else {
			specification_list_view.setVisibility(View.GONE);
			image_line.setVisibility(View.GONE);
		}

		// Any nonzero isBook shows the collected icon.
		if (isBook != 0) {
			goods_detail_is_book_image
					.setImageResource(R.drawable.icon_book_cur);
		} else {
			goods_detail_is_book_image.setImageResource(R.drawable.icon_book_heart);
		}
	}

	/**
	 * Requests page 1 with a count of 10, but only the first comment and the total are used.
	 */
	private void getDataForEvaluate() {
		RequestParams params = new RequestParams();
		params.add("goods_id", this.getIntent().getExtras().getString("goodId"));

		JSONObject obj = new JSONObject();
		try {
			obj.put("page", 1);
			obj.put("count", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Pagination goes in as a nested JSON object under "PAGINATION".
		params.add("PAGINATION", obj);
		Net.post(Constants.GOODS_DETAIL_EVALUATE, params,
				new CommParser<Evaluate>("data") {
				}, new Net.Callback<Evaluate>() {

					@Override
					public void callback(Result<Evaluate> result) {

						// No loading dialog is shown for this request; failures only toast.
						if (result.getStatus() != 1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							Evaluate evaluate = result.getResult();
							// With an empty list, the count label and comment list are left
							// untouched and evaluatNum stays 0.
							if (evaluate.getComments().size() != 0) {
								comments = evaluate.getComments().get(0);
								// Example: a total of 12 shows "(12)" and enables opening the
								// evaluation screen.
								evaluatNum = evaluate.getTotal();
								evaluate_count.setText("(" + evaluatNum + ")");

								setCommentData();
							}
						}
					}

				}, getClass().getName());
	}

	/**
	 * Wraps the single first comment in a one-item list for the adapter.
	 */
	private void setCommentData() {
		List<Comments> commentsList = new ArrayList<Comments>();
		commentsList.add(comments);
		commentsListAdapter = new CommentsListAdapter(commentsList, this);
		goods_detail_comment_list.setAdapter(commentsListAdapter);

	}

	/**
	 * Only page selection matters; scroll callbacks are ignored.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			setImageBackground(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * Example with 3 dots and page 1 selected: dot 1 gets "indicator", and dots 0 and 2 get
	 * "indicator_select".
	 */
	private void setImageBackground(int selectItemsIndex) {
		for (int i = 0; i < mIndicators.length; i++) {
			if (i != (selectItemsIndex)) {
				mIndicators[i]
						.setBackgroundResource(R.drawable.indicator_select);
			} else {
				mIndicators[i].setBackgroundResource(R.drawable.indicator);
			}
		}
	}

	/**
	 * Called only from the detail success callback; back is wired earlier in initView.
	 */
	private void initListener() {
		goods_detail_describe_btn.setOnClickListener(this);
		goods_detail_parameter_btn.setOnClickListener(this);
		goods_detail_evaluate_btn.setOnClickListener(this);
		goods_detail_minus_btn.setOnClickListener(this);
		goods_detail_plus_btn.setOnClickListener(this);
		goods_detail_buy_btn.setOnClickListener(this);
		goods_detail_is_book_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.goods_detail_back_btn:

			finish();

			break;

		case R.id.goods_detail_minus_btn:// 减一
			// Example: at 1 nothing changes; at 3 the count drops to 2 and the label shows "2".
			if (buyCount > 1) {
				buyCount--;
				goods_detail_content_buy_count.setText("" + buyCount);
			}
			break;

		case R.id.goods_detail_plus_btn:// 加一
			// The stock string is parsed on each click; with stock "3" the count goes 1, 2, 3 and
			// then stops.
			if (buyCount < (Integer.parseInt(goodsBean.getGoods_number()))) {// 不超过库存
				buyCount++;
				goods_detail_content_buy_count.setText("" + buyCount);
			}
			break;

		case R.id.goods_detail_describe_btn:// 商品描述
			intent = new Intent(this, GoodsDetailDescribeActivity.class);
			// The describe screen fetches its own data by id; the parameter screen gets the whole
			// goodsBean as an extra, which putExtra allows only because GoodsBean is Serializable
			// or Parcelable.
			intent.putExtra("goodId", goodId);
			startActivity(intent);
			break;

		case R.id.goods_detail_parameter_btn:// 商品参数
			intent = new Intent(this, GoodsDetailParameterActivity.class);
			intent.putExtra("goodsDetailBean",goodsBean);
			startActivity(intent);
			break;
		case R.id.goods_detail_evaluate_btn:// 商品评价
			// Opens only when the evaluation total is nonzero.
			if (evaluatNum != 0) {
				intent = new Intent(this, GoodsDetailEvaluateActivity.class);
				intent.putExtra("goodId", goodId);
				startActivity(intent);
			} else {
				ToastUtils.showToast("该商品暂时没有评价!");
			}
			break;
		case R.id.goods_detail_is_book_btn:// 收藏

			// Logged-out users go to login, and no loading dialog is shown.
			if (!App.getInstance().getLogin()) {

				intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {
				// Dismissed by the collect or cancel callback, or directly below when there is no
				// record to cancel.
				this.showLoading();
				// isBook changes with the icon, in the success callbacks.
				if (isBook == 0) {
					goodsForCollect();

				} else {
					// A recId of "0" means no record to cancel, so nothing is sent.
					if (!recId.equals("0")) {
						goodsForCancelCollect();
					} else {
						dimissLoading();
					}
				}

			}

			break;

		case R.id.goods_detail_buy_btn:

			if (!App.getInstance().getLogin()) {
				intent = new Intent();
				intent.setClass(GoodsDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			} else {
				// When the goods have specs and the user may buy them, the check is that at least
				// one value is selected.
				if (specificationListAdapter != null && is_buy) {
					// Each map's values().toString() is cut at its brackets, e.g. "[42]" becomes
					// "42".
					selectSpecValues =specificationListAdapter.getSelectSpecValues();
					selectSpecValueIds.clear();
					for (HashMap<String, String> spec : selectSpecValues) {
						selectSpecValueIds.add(StringUtils.substring(spec.values().toString(), "[", "]"));

					}
					// With no selection, the user is told to choose a spec and no order starts.
					if (selectSpecValueIds.size() == 0) {
						ToastUtils.showToast("请选择规格!");
					} else {
						buyNow();
					}
				}else if (is_buy) {//如果没有规格，判断 是不是能购买
					// Spec-less goods skip the selection check; when specs exist but is_buy is
					// false, the final branch refuses the purchase.
					buyNow();
				}else {
					//判断不能购买
					ToastUtils.showToast("您不能购买此商品!");
				}
			}
			break;
			default:
				break;
		}

	}
 
	/**
	 * "number" is passed as text, e.g. "2". "spec" is the id list's toString cut at its brackets,
	 * e.g. "[42, red]" becomes "42, red".
	 */
	private void buyNow() {
		// Also passes the gift points, is_agent, the goods type and an empty courier to the order
		// screen.
		Intent intent = new Intent(this, ConfirmOrderActivity.class);
		intent.putExtra("goodId", goodId);
		intent.putExtra("score", goodsBean.getGive_integral());
		intent.putExtra("is_agent", goodsBean.getIs_agent());
		intent.putExtra("is_goods_type", is_goods_type);
		intent.putExtra("number", buyCount + "");
		intent.putExtra("courier", "");
		intent.putExtra("spec", selectSpecValueIds.toString() == null ? ""
				: StringUtils.substring(selectSpecValueIds.toString(), "[", "]"));
		startActivity(intent);
	}

	/**
	 * On success, marks the goods collected, keeps the returned rec_id for a later cancel, and
	 * swaps the icon.
	 */
	private void goodsForCollect() {
		RequestParams params = new RequestParams();
		params.add("goods_id", goodId);
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		Net.post(Constants.GOODS_DETAIL_COLLECT, params,
				new CommParser<RecId>("data") {
				}, new Net.Callback<RecId>() {
					@Override
					public void callback(Result<RecId> result) {
						dimissLoading();
						if (result.getStatus() != 1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							isBook = 1;
							recId = result.getResult().getRec_id();
							goods_detail_is_book_image
									.setImageResource(R.drawable.icon_book_cur);
							ToastUtils.showToast("收藏成功");
						}
					}
	
				}, getClass().getName());
	}

	/**
	 * Cancels by rec_id; on success isBook returns to 0 and the icon swaps back, while recId keeps
	 * its last value.
	 */
	private void goodsForCancelCollect() {
		RequestParams params = new RequestParams();
		params.add("rec_id", recId);
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		Net.post(Constants.GOODS_DETAIL_CANCEL_COLLECT, params,
				new CommParser<String>("data") {
				}, new Net.Callback<String>() {
					@Override
					public void callback(Result<String> result) {
						dimissLoading();
						if (result.getStatus() != 1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							isBook = 0;
							goods_detail_is_book_image.setImageResource(R.drawable.icon_book_heart);
							ToastUtils.showToast("已成功取消收藏");
						}
					}
	
				}, getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the self-reposting page loop, which would keep this screen and its pager going.
		mHandler.removeMessages(MSG_CHANGE_PHOTO);
	}

	/**
	 * Left empty; listeners are attached in initView and after the detail request.
	 */
	@Override
	public void setListener() {

	}

	@Override
	public void setOthers() {

	}

}
