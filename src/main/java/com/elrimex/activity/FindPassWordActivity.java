/*
 * Phone-based password recovery, first step. The user requests a verification code for a phone
 * number, then submits that code with type "found". On success, SetPassWordActivity opens with the
 * same number and this screen closes. Each request shows the loading dialog, and its callback
 * dismisses it before checking the status: 1 means success, and anything else shows the server
 * message.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

//找回密码页面
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btnBack;

	private EditText phoneText, codeText;

	private TextView codeBtn;

	private Button nextBtn;

	/**
	 * Strings returned by the code request, replaced on each success.
	 */
	private List<String> list = new ArrayList<>();

	@Override
	public void initView() {
		setContentView(R.layout.find_password1);
		btnBack = findView(R.id.btn_back);
		phoneText = findView(R.id.phone_text);
		codeText = findView(R.id.code_text);
		codeBtn = findView(R.id.code_btn);
		nextBtn = findView(R.id.next_btn);
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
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
		case R.id.code_btn:
			// A code is requested only for a number that passes Utils.isMobileNO; any other input
			// shows a toast and sends nothing.
			if (Utils.isMobileNO(phoneText.getText().toString().trim())) {
				showLoading();
				RequestParams requestParams = new RequestParams();
				requestParams.add("mobile", phoneText.getText().toString().trim());
				Net.post(Constants.REGIST_MSG, requestParams, new ListParser<String>("data") {
				}, new Net.Callback<List<String>>() {
					@Override
					public void callback(Result<List<String>> result) {
						dimissLoading();
						if (result.getStatus() != 1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							// Clearing before addAll keeps only the latest response; two
							// successful requests leave just the second list.
							if (list.size() != 0) {
								list.clear();
							}
							list.addAll(result.getResult());
						}
					}
				}, getClass().getName());
			} else {
				ToastUtils.showToast("手机号格式不正确!");
			}
			break;
		case R.id.next_btn:
			// Only an empty code is refused here. The phone number is read again from the field at
			// submit time.
			if (!StringUtils.isEmpty(codeText.getText().toString().trim())) {
				showLoading();
				RequestParams requestParams = new RequestParams();
				requestParams.add("type", "found");
				requestParams.add("mobile", phoneText.getText().toString().trim());
				requestParams.add("yzm", codeText.getText().toString().trim());
				Net.post(Constants.FIND_PASS, requestParams, new CommParser<String>("data") {
				}, new Net.Callback<String>() {
					@Override
					public void callback(Result<String> result) {
						dimissLoading();
						if (result.getStatus() != 1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							Intent intent = new Intent();
							intent.setClass(FindPassWordActivity.this, SetPassWordActivity.class);
							// The next screen receives the number as mobile, and finish() removes
							// this step from the back stack.
							intent.putExtra("mobile", phoneText.getText().toString().trim());
							startActivity(intent);
							finish();
						}
					}
				}, getClass().getName());
			} else {
				ToastUtils.showToast("请输入验证码!");
			}
			break;
		}
	}

}
