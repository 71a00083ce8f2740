/*
 * Lists the user's orders under four tabs (awaiting payment, awaiting shipment, shipped, finished)
 * with pull-to-refresh and paged loading. The server tab key in type, the page number and the
 * fixed page size are sent by getData, whose callback replaces or extends the list shared with the
 * adapter and swaps in an empty view when nothing is left. Tab taps, refresh, onResume and
 * successful cancel or receipt requests all reset page to 1 before reloading, while load-more
 * advances it. Tapping a row opens OrderDetailActivity with the order id, status and extension
 * code.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.OrderListAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.OrderListBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Acts as both the click handler for the back button and tabs and the pull listener for the
 * XListView.
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	private LinearLayout rbPay, rbSend, rbReceive, rbHistory;
	private ImageView payLine, sendLine, receiveLine, historyLine;
	private RelativeLayout nothingLay;
	private ImageView btnBack;
	private TextView titleText;
	private XListView listView;
	private OrderListAdapter orderListAdapter;
	/**
	 * The adapter is given this same list instance, so getData changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<OrderListBean> listBeanList = new ArrayList<OrderListBean>();
	/**
	 * page is 1-based and count is the page size; a reply shorter than count means there is
	 * nothing more to load.
	 */
	private int page = 1, count = 10;
	/**
	 * Server key for the selected tab; setOthers overwrites it from the "type" extra.
	 */
	private String type = "await_pay";

	@Override
	public void initView() {
		setContentView(R.layout.activity_order_list);
		btnBack = findView(R.id.btn_back);
		titleText = findView(R.id.title_text);
		rbPay = findView(R.id.rb_pay);
		rbSend = findView(R.id.rb_send);
		rbReceive = findView(R.id.rb_receive);
		rbHistory = findView(R.id.rb_history);
		listView = findView(R.id.listview);
		payLine = findView(R.id.pay_line);
		sendLine = findView(R.id.send_line);
		receiveLine = findView(R.id.receive_line);
		historyLine = findView(R.id.history_line);
		nothingLay = findView(R.id.nothing_lay);

		orderListAdapter = new OrderListAdapter(listBeanList, this, this);
		listView.setAdapter(orderListAdapter);
		// The id 1 passed here comes back to onRefresh and onLoadMore, which ignore it.
		listView.setXListViewListener(this, 1);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// position - 1 skips the list header
				Intent intent = new Intent();
				intent.setClass(OrderListActivity.this,
						OrderDetailActivity.class);
				// These keys match what OrderDetailActivity.setOthers reads: extension code,
				// status code and order id.
				intent.putExtra("raise_money", listBeanList.get(position - 1)
						.getExtension_code());
				intent.putExtra("status", listBeanList.get(position - 1).getType());
				intent.putExtra("orderNum", listBeanList.get(position - 1)
						.getOrder_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		rbPay.setOnClickListener(this);
		rbSend.setOnClickListener(this);
		rbReceive.setOnClickListener(this);
		rbHistory.setOnClickListener(this);
		listView.setXListViewListener(this, 1);
	}

	/**
	 * Fetches one page for the current tab; the page and type fields must be set before calling.
	 */
	private void getData() {
		showLoading();
		RequestParams params = new RequestParams();
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		params.add("page", page);
		params.add("count", count);
		params.add("type", type);
		Net.post(Constants.ORDER_LIST, params, new ListParser<OrderListBean>(
				"data") {
		}, new Net.Callback<List<OrderListBean>>() {
			@Override
			public void callback(Result<List<OrderListBean>> result) {
				dimissLoading();
				// Both pull indicators are stopped whichever gesture started the request.
				listView.stopRefresh();
				listView.stopLoadMore();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
					// A failed later page is asked for again on the next load-more.
					if (page > 1) {
						page--;
					}
				} else {
					// Page 1 replaces the list, so a refresh or tab switch never mixes orders from
					// two tabs.
					if (page == 1) {
						// E.g. a first page of 7 orders with count 10 disables load-more; exactly
						// 10 keeps it on even if no more exist.
						if (result.getResult().size() < count) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
						listBeanList.clear();
						listBeanList.addAll(result.getResult());
						orderListAdapter.notifyDataSetChanged();
					} else {
						if (result.getResult().size() < count) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
						// Later pages are appended, e.g. pages of 10 and 4 give 14 rows and turn
						// load-more off.
						listBeanList.addAll(result.getResult());
						orderListAdapter.notifyDataSetChanged();
					}

					// The empty view is chosen from the whole list, so it only appears when the
					// tab has no orders at all.
					if (listBeanList.size() == 0) {
						listView.setVisibility(View.GONE);
						nothingLay.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						nothingLay.setVisibility(View.GONE);
					}

				}

			}
		}, getClass().getName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page each time the screen returns, so changes made on the detail
		// screen are shown.
		page = 1;
		getData();
	}

	@Override
	public void setOthers() {
		// Highlights the line under the matching tab; an unknown key leaves every line white but
		// still loads data.
		type = getIntent().getExtras().getString("type");
		resetTabBtn();
		if (type.equals("await_pay")) {
			titleText.setText("待支付");
			payLine.setBackgroundColor(getResources().getColor(
					R.color.search_line));
		} else if (type.equals("await_ship")) {
			titleText.setText("待发货");
			sendLine.setBackgroundColor(getResources().getColor(
					R.color.search_line));
		} else if (type.equals("shipped")) {
			titleText.setText("待收货");
			receiveLine.setBackgroundColor(getResources().getColor(
					R.color.search_line));
		} else if (type.equals("finished")) {
			titleText.setText("历史订单");
			historyLine.setBackgroundColor(getResources().getColor(
					R.color.search_line));
		}
		getData();
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btn_back :
				finish();
				break;
			case R.id.rb_pay :
				// Tapping the tab already selected does nothing, so the list is not reloaded.
				if (!type.equals("await_pay")) {
					resetTabBtn();
					payLine.setBackgroundColor(getResources().getColor(
							R.color.search_line));
					page = 1;
					type = "await_pay";
					titleText.setText("待支付");
					getData();
				}
				break;
			case R.id.rb_send :
				if (!type.equals("await_ship")) {
					resetTabBtn();
					sendLine.setBackgroundColor(getResources().getColor(
							R.color.search_line));
					page = 1;
					type = "await_ship";
					titleText.setText("待发货");
					getData();
				}

				break;
			case R.id.rb_receive :
				if (!type.equals("shipped")) {
					resetTabBtn();
					receiveLine.setBackgroundColor(getResources().getColor(
							R.color.search_line));
					page = 1;
					type = "shipped";
					titleText.setText("待收货");
					getData();
				}

				break;
			case R.id.rb_history :
				if (!type.equals("finished")) {
					resetTabBtn();
					historyLine.setBackgroundColor(getResources().getColor(
							R.color.search_line));
					page = 1;
					type = "finished";
					titleText.setText("历史订单");
					getData();
				}

				break;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Net.cancel(getClass().getName());
	}

	@Override
	public void onRefresh(int id) {
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore(int id) {
		// Advances before loading; getData steps page back if this request fails.
		page++;
		getData();
	}

	/**
	 * Clears every tab underline so only the one set afterwards stays highlighted.
	 */
	private void resetTabBtn() {
		payLine.setBackgroundColor(getResources()
				.getColor(R.color.white_color));
		sendLine.setBackgroundColor(getResources()
				.getColor(R.color.white_color));
		receiveLine.setBackgroundColor(getResources().getColor(
				R.color.white_color));
		historyLine.setBackgroundColor(getResources().getColor(
				R.color.white_color));
	}

	/**
	 * index is a position in listBeanList, not in the list view, so it has no header offset and
	 * must be in range.
	 */
	public void cancleOrder(final int index) {
		showLoading();
		RequestParams params = new RequestParams();
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		params.add("order_id", listBeanList.get(index).getOrder_id());
		Net.post(Constants.CANCLE_ORDER, params, new CommParser<String>(
				"data") {
		}, new Net.Callback<String>() {
			@Override
			public void callback(Result<String> result) {
				dimissLoading();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
				} else {
					// Reloads from page 1 instead of removing the row, so the list matches the
					// server after the change.
					page = 1;
					getData();
				}

			}
		}, getClass().getName());
	}

	/**
	 * Confirms receipt of the order at index, then reloads page 1 of the current tab on success.
	 */
	public void ReceiveOrder(final int index) {
		showLoading();
		RequestParams params = new RequestParams();
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		params.add("order_id", listBeanList.get(index).getOrder_id());
		Net.post(Constants.AFFIRM_RECEIVED, params, new CommParser<String>(
				"data") {
		}, new Net.Callback<String>() {
			@Override
			public void callback(Result<String> result) {
				dimissLoading();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
				} else {
					page = 1;
					getData();
				}

			}
		}, getClass().getName());
	}

}
