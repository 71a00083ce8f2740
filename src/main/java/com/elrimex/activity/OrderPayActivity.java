/*
 * Needs the extras orderId, money and subject for display, and orderIdForWY, pay_type and logId
 * for the request. The request also carries uid and sid from the stored user session. The pay
 * button sends one post tagged with the class name. The callback always dismisses the loading
 * dialog first, then branches on the reply. onDestroy cancels by that same tag.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Pays one order through order/pay and shows the server's answer. The reply's pay_status is "2"
 * once the order is paid, which opens PaySuccessActivity; any other value shows it unpaid.
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btnBack;
	private TextView orderNum, moneyText, subjectText, payState, btnPay;

	@Override
	public void initView() {
		setContentView(R.layout.activity_order_pay);
		btnBack = findView(R.id.btn_back);
		orderNum = findView(R.id.order_num);
		moneyText = findView(R.id.money_text);
		subjectText = findView(R.id.subject_text);
		payState = findView(R.id.pay_state);
		btnPay = findView(R.id.btn_pay);
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
		// Shows the orderId extra. The request sends orderIdForWY instead.
		orderNum.setText(getIntent().getStringExtra("orderId"));
		moneyText.setText("￥" + getIntent().getStringExtra("money"));
		subjectText.setText(getIntent().getStringExtra("subject"));
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_pay:
			pay();
			break;
		}
	}

	/**
	 * Called each time pay is tapped. showLoading here is matched by dimissLoading on every
	 * callback path.
	 */
	private void pay() {
		showLoading();
		RequestParams params = new RequestParams();
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		// The id sent to the server is orderIdForWY, not the orderId shown on screen.
		params.add("order_id", getIntent().getStringExtra("orderIdForWY"));
		params.add("pay_type", getIntent().getStringExtra("pay_type"));
		params.add("log_id", getIntent().getStringExtra("logId"));
		Net.post(Constants.ORDER_PAY_FOR_UR, params, new CommParser<String>("data.pay_status") {
		}, new Net.Callback<String>() {
			@Override
			public void callback(Result<String> result) {
				dimissLoading();
				// A status other than 1 is a failed call. The server's message is shown and
				// nothing else changes.
				if (result.getStatus() != 1) {
					ToastUtils.showToast(result.getMsg());
				} else if ("2".equals(result.getResult())) {
					Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
					intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
					intent.putExtra("money", getIntent().getStringExtra("money"));
					startActivity(intent);
					finish();
				} else {
					// Any other pay_status, including a missing one, leaves the screen open and
					// marks it unpaid so the user can retry.
					payState.setText("未支付");
				}
			}
		}, getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels using the tag given to Net.post in pay.
		Net.cancel(getClass().getName());
	}
}
