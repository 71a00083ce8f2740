/*
 * Registration screen that checks a username, password, password confirmation, phone number and
 * SMS code, then posts them to the register endpoint. initView looks up the views, and setListener
 * routes the back, code and register buttons to onClick, which handles all three. The code button
 * checks the phone format and then requests a verification message. The register button runs its
 * checks in a fixed order and stops at the first failure with a toast. Both requests carry the
 * class name as a tag, which onDestroy uses to cancel them.
 */
package com.elrimex.activity;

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

public class RegistActivity extends BaseActivity implements View.OnClickListener{

	private ImageView btnBack;
	private EditText usernameText;
	private EditText passwordText;
	private EditText passAgainText;
	private EditText phoneText;
	private EditText codeText;
	private TextView codeBtn;
	private Button registBtn;
	
	/**
	 * Holds the list returned by the latest successful code request; each success replaces its
	 * contents rather than adding to them.
	 */
	private List<String> list = new ArrayList<String>();
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_regist);
		usernameText = findView(R.id.username_text);
		passwordText = findView(R.id.password_text);
		passAgainText = findView(R.id.password_text_again);
		phoneText = findView(R.id.phone_text);
		codeText = findView(R.id.code_text);
		btnBack = findView(R.id.btn_back);
		codeBtn = findView(R.id.code_btn);
		registBtn = findView(R.id.regist_btn);
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		registBtn.setOnClickListener(this);
	}

	@Override
	public void setOthers() {

	}


	@Override
	public void addActivity() {
		// Registers this screen with the app-wide AppManager.
		AppManager.getAppManager().addActivity(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.code_btn:
			// A code is requested only for a number that passes Utils.isMobileNO; otherwise a
			// toast reports the bad format and nothing is sent.
			if(Utils.isMobileNO(phoneText.getText().toString().trim()))
			{
				showLoading();
				RequestParams requestParams = new RequestParams();
				requestParams.add("mobile", phoneText.getText().toString().trim());
				Net.post(Constants.REGIST_MSG, requestParams,new ListParser<String>("data"){
					
				},new Net.Callback<List<String>>() {

					@Override
					public void callback(Result<List<String>> result) {
						// The loading indicator is dismissed before the status check, so it closes
						// on failure as well as on success.
						dimissLoading();
						// Any status other than 1 is treated as a failure, and the server's
						// message is shown.
						if(result.getStatus() != 1){
							ToastUtils.showToast(result.getMsg());
						}else{
							
							// Clearing first means the list holds only this response's items.
							if(list.size() != 0){
								list.clear();
							}
							list.addAll(result.getResult());
						}
					}
				},getClass().getName());
			}else{
				ToastUtils.showToast("手机号格式不正确!");
			}
			break;
		case R.id.regist_btn:
			//集成判断
			//账号判断
			if(StringUtils.isEmpty(usernameText.getText().toString().trim()))
			{
				ToastUtils.showToast("请输入用户名!");
				break;
			}
			// Length is measured after trim, so "  abc12 " counts as 5 characters and is rejected,
			// while 6 to 16 characters pass; the password and confirmation use the same bounds.
			if(usernameText.getText().toString().trim().length()<6||usernameText.getText().toString().trim().length()>16)
			{
				ToastUtils.showToast("用户名长度为6-16位!");
				break;
			}
			//密码判断
			if(StringUtils.isEmpty(passwordText.getText().toString().trim()))
			{
				ToastUtils.showToast("请输入密码!");
				break;
			}
			if(passwordText.getText().toString().trim().length()<6||passwordText.getText().toString().trim().length()>16)
			{
				ToastUtils.showToast("密码长度为6-16位!");
				break;
			}
			if(StringUtils.isEmpty(passAgainText.getText().toString().trim()))
			{
				ToastUtils.showToast("请输入确认密码!");
				break;
			}
			if(passAgainText.getText().toString().trim().length()<6||passAgainText.getText().toString().trim().length()>16)
			{
				ToastUtils.showToast("密码长度为6-16位!");
				break;
			}
			
			//电话判断
			if(StringUtils.isEmpty(phoneText.getText().toString().trim()))
			{
				ToastUtils.showToast("请输入手机号!");
				break;
			}
			//验证码判断
			if(StringUtils.isEmpty(codeText.getText().toString().trim()))
			{
				ToastUtils.showToast("请输入验证码!");
				break;
			}
			// The match check runs only after both passwords have passed their own checks, and
			// both sides are trimmed, so extra outer spaces do not cause a mismatch.
			if(!passwordText.getText().toString().trim().equals(passAgainText.getText().toString().trim()))
			{
				ToastUtils.showToast("两次输入的密码不一致,请重新输入!");
				break;
			}
			// Every check has passed; the phone is only required to be non-empty here, since its
			// format is checked when a code is requested.
			showLoading();
			RequestParams requestParams = new RequestParams();
			requestParams.add("name", usernameText.getText().toString().trim());
			requestParams.add("password", passwordText.getText().toString().trim());
			requestParams.add("mobile", phoneText.getText().toString().trim());
			requestParams.add("yzm", codeText.getText().toString().trim());
			// email is always sent empty, and field is always sent as "0".
			requestParams.add("email", "");
			requestParams.add("field", "0");
			Net.post(Constants.REGIST, requestParams,new CommParser<String>("data"){
				
			},new Net.Callback<String>() {

				@Override
				public void callback(Result<String> result) {
					dimissLoading();
					// On failure the screen stays open with the entered values; on success it
					// closes.
					if(result.getStatus() != 1){
						ToastUtils.showToast(result.getMsg());
					}else{
						finish();
					}
				}
			},getClass().getName());
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still tagged with this class name, the same tag passed to both Net.post
		// calls.
		Net.cancel(getClass().getName());
	}

}
