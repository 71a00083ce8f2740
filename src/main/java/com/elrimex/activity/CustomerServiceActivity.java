/*
 * Shows the support contacts and turns a tap on a row into an external intent: the two QQ rows
 * open a chat link built from their TextView's number, and the phone row places a call. Views are
 * found by id in initView and click listeners are added in setListener.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The three rows take the clicks; the text views beside them hold the numbers the links are
	 * built from.
	 */
	private RelativeLayout qq1Lay,qq2Lay,telLay;
	private ImageView btn_back;
	private TextView qq_text,qq_text1,tel_text;
	@Override
	public void initView() {
		setContentView(R.layout.activity_customer_hel);
		telLay= findView(R.id.tel_lay);
		qq1Lay= findView(R.id.qq1_lay);
		qq2Lay= findView(R.id.qq2_lay);
		btn_back= findView(R.id.btn_back);
		tel_text= findView(R.id.tel_text);
		qq_text= findView(R.id.qq_text);
		qq_text1= findView(R.id.qq_text1);

	}

	@Override
	public void setListener() {
		btn_back.setOnClickListener(this);
		telLay.setOnClickListener(this);
		qq1Lay.setOnClickListener(this);
		qq2Lay.setOnClickListener(this);
	}

	@Override
	public void setOthers() {

	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.btn_back:
				finish();
				break;
			case R.id.qq1_lay:
				// Reads the number shown on screen at click time; if no installed app handles the
				// mqqwpa scheme, startActivity throws ActivityNotFoundException.
				String qq1Url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq_text.getText().toString()+"&version=1";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq1Url)));
				break;
			case R.id.qq2_lay:
				String qq2Url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq_text1.getText().toString()+"&version=1";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq2Url)));
				break;
			case R.id.tel_lay:
				// ACTION_CALL dials at once instead of opening the dialer, and needs the
				// CALL_PHONE permission granted at run time, or a SecurityException is thrown.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel_text.getText().toString()));
				startActivity(intent);
				break;
		}
	}
}
