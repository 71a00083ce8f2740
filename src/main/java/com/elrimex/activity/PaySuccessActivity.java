/*
 * Shows the orderId and money extras under one of two titles, and the back button closes the
 * screen.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;

/**
 * Tells that an order is paid (or needed no payment): its number and amount, and whether it backs
 * a campaign (raise_money).
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btnBack;
	private TextView titleText, orderNum, moneyText;

	@Override
	public void initView() {
		setContentView(R.layout.activity_pay_success);
		btnBack = findView(R.id.btn_back);
		titleText = findView(R.id.title_text);
		orderNum = findView(R.id.order_num);
		moneyText = findView(R.id.money_text);
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
		// The title only changes when the extra equals "raise_money". A missing extra, as from
		// OrderPayActivity, gives the plain payment title.
		titleText.setText("raise_money".equals(getIntent().getStringExtra("raise_money")) ? "众筹支持成功" : "支付成功");
		orderNum.setText(getIntent().getStringExtra("orderId"));
		moneyText.setText("￥" + getIntent().getStringExtra("money"));
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		// Only btnBack has this listener.
		finish();
	}
}
