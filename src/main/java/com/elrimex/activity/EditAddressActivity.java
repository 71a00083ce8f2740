/*
 * Loads one saved address by the id passed in the launching intent, fills the form with it, and
 * lets the user change, save or delete it on the server. setOthers reads the id and calls
 * getAddress, whose callback stores the bean and calls setData. The region ids set there can later
 * be replaced by onActivityResult when the region picker returns. The default toggle, save and
 * delete all read the shared fields (id, the four region ids, defaultAddress), so a save sends
 * whatever those fields hold at click time. Each request shows the loading dialog, and its
 * callback dismisses it before checking the status.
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
import com.elrimex.bean.AddressBean1;
import com.elrimex.bean.LoginData;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btnBack;
	private Button save_btn, delete_btn;
	private EditText consignee_text, contact_text, zip_code, address_detail;
	private TextView area_text;
	private ImageView default_address;
	/**
	 * Region ids sent on save. They start empty, are set from the loaded address in setData and
	 * are overwritten by the picker result. Save is refused while any of them is empty.
	 */
	private String country_id = "", province_id = "", city_id = "", county_id = "";
	/**
	 * isDefault and defaultAddress change together in setData and in the toggle handler: true
	 * pairs with "0" and the left switch image, false pairs with "1" and the other image.
	 */
	private boolean isDefault = false;
	private String defaultAddress = "0";
	/**
	 * Address id read from the launching intent, sent as address_id in the load, update and delete
	 * requests.
	 */
	private String id = "";
	/**
	 * Set only when the load request succeeds.
	 */
	private AddressBean1 addressBean;

	@Override
	public void initView() {
		setContentView(R.layout.activity_edit_address);
		consignee_text = findView(R.id.consignee_text);
		contact_text = findView(R.id.contact_text);
		area_text = findView(R.id.area_text);
		address_detail = findView(R.id.address_detail);
		zip_code = findView(R.id.zip_code);
		default_address = findView(R.id.default_address);
		save_btn = findView(R.id.save_btn);
		btnBack = findView(R.id.btn_back);
		delete_btn = findView(R.id.delete_btn);
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		area_text.setOnClickListener(this);
		delete_btn.setOnClickListener(this);
		default_address.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the picker started from the area_text click. A null data intent
		// leaves the previous ids and label untouched.
		if (requestCode == 1) {
			if (data != null) {
				country_id = data.getStringExtra("country_id");
				province_id = data.getStringExtra("province_id");
				city_id = data.getStringExtra("city_id");
				county_id = data.getStringExtra("county_id");
				// Joins the four names with single spaces; for example "A", "B", "C", "D" become
				// "A B C D".
				StringBuffer sbf = new StringBuffer();
				sbf.append(data.getStringExtra("country_name") + " ");
				sbf.append(data.getStringExtra("province_name") + " ");
				sbf.append(data.getStringExtra("city_name") + " ");
				sbf.append(data.getStringExtra("county_name"));
				area_text.setText(sbf.toString());
			}
		}
	}

	@Override
	public void setOthers() {
		// getExtras() is used without a check, so this screen must be started with an extras
		// bundle carrying id.
		id = getIntent().getExtras().getString("id");
		getAddress();
	}

	/**
	 * Posts the session uid/sid and the address id, and CommParser reads the "data" member into an
	 * AddressBean1. Status 1 counts as success; any other status shows the server message and
	 * leaves the form empty.
	 */
	private void getAddress() {
		showLoading();
		RequestParams requestParams = new RequestParams();
		LoginData loginData = Utils.getUserInfo(this);
		requestParams.add("uid", loginData.getSession().getUid());
		requestParams.add("sid", loginData.getSession().getSid());
		requestParams.add("address_id", id);
		// The last argument tags the request with the class name, the same key FindMapActivity
		// passes to Net.cancel in onDestroy.
		Net.post(Constants.ADD_ADDRESS_INFO, requestParams, new CommParser<AddressBean1>("data") {
		}, new Net.Callback<AddressBean1>() {
			@Override
			public void callback(Result<AddressBean1> result) {
				dimissLoading();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(EditAddressActivity.this, result.getMsg());
				} else {
					addressBean = result.getResult();
					setData();
				}
			}
		}, getClass().getName());
	}

	private void setData() {
		consignee_text.setText(addressBean.getConsignee());
		contact_text.setText(addressBean.getTel());
		// Unlike the picker result, these names are joined with no separator.
		area_text.setText(addressBean.getCountry_name() + addressBean.getProvince_name() + addressBean.getCity_name()
				+ addressBean.getDistrict_name());
		address_detail.setText(addressBean.getAddress());
		zip_code.setText(addressBean.getZipcode());
		// Taking the ids from the loaded address lets an unchanged save resend them and pass the
		// empty-region check.
		country_id = addressBean.getCountry();
		province_id = addressBean.getProvince();
		city_id = addressBean.getCity();
		county_id = addressBean.getDistrict();
		// Seeds the toggle from the server value, so the first tap in onClick flips from the
		// stored state: "0" gives isDefault true, any other value gives false with "1".
		if (addressBean.getDefault_address().equals("0")) {
			isDefault = true;
			defaultAddress = "0";
			default_address.setBackgroundResource(R.drawable.address_switch_left);
		} else {
			isDefault = false;
			defaultAddress = "1";
			default_address.setBackgroundResource(R.drawable.address_icon_switch);
		}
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
		case R.id.area_text:
			Intent area = new Intent();
			area.setClass(this, PickRegionActivity.class);
			// Code 1 is what onActivityResult checks before accepting the picked region.
			startActivityForResult(area, 1);
			break;
		case R.id.default_address:
			// Flips between the two paired states; only defaultAddress reaches the server on save.
			if (!isDefault) {
				isDefault = true;
				defaultAddress = "0";
				default_address.setBackgroundResource(R.drawable.address_switch_left);
			} else {
				isDefault = false;
				defaultAddress = "1";
				default_address.setBackgroundResource(R.drawable.address_icon_switch);
			}
			break;
		case R.id.save_btn:
			// Checks run in order: phone via Utils.isMobileNO, then a trimmed zip code of exactly
			// 6 characters, then all four region ids non-empty. The first failure shows its own
			// toast and nothing is sent; for example "12345" fails the zip check even with a valid
			// phone.
			if (Utils.isMobileNO(contact_text.getText().toString().trim())) {
				if (zip_code.getText().toString().trim().length() == 6) {
					if (StringUtils.isEmpty(country_id) || StringUtils.isEmpty(province_id)
							|| StringUtils.isEmpty(city_id) || StringUtils.isEmpty(county_id)) {
						ToastUtils.showToast("请选择所在地区!");
					} else {
						saveEditAddressMessage();
					}
				} else {
					ToastUtils.showToast("邮政编码格式错误!");
				}
			} else {
				ToastUtils.showToast("请填写正确的联系方式!");
			}
			break;
		case R.id.delete_btn:
			// Delete posts only the session and address id. On success it toasts and closes the
			// screen; otherwise it shows the server message and stays.
			showLoading();
			RequestParams requestParams = new RequestParams();
			LoginData loginData = Utils.getUserInfo(this);
			requestParams.add("uid", loginData.getSession().getUid());
			requestParams.add("sid", loginData.getSession().getSid());
			requestParams.add("address_id", id);
			Net.post(Constants.ADD_ADDRESS_DELETE, requestParams, new CommParser<String>("data") {
			}, new Net.Callback<String>() {
				@Override
				public void callback(Result<String> result) {
					dimissLoading();
					if (result.getStatus() != 1) {
						ToastUtils.showToast(EditAddressActivity.this, result.getMsg());
					} else {
						ToastUtils.showToast("删除成功!");
						finish();
					}
				}
			}, getClass().getName());
			break;
		}
	}

	/**
	 * Sends the whole form to UPDATE_ADDRESS. id, email, sign_building and best_time always go as
	 * empty strings. The region ids go through Integer.parseInt, so each must hold decimal digits
	 * or a NumberFormatException is thrown before the request.
	 */
	private void saveEditAddressMessage() {
		showLoading();
		RequestParams requestParams = new RequestParams();
		LoginData loginData = Utils.getUserInfo(this);
		requestParams.add("uid", loginData.getSession().getUid());
		requestParams.add("sid", loginData.getSession().getSid());
		requestParams.add("address_id", id);
		requestParams.add("id", "");
		requestParams.add("name", consignee_text.getText().toString().trim());
		requestParams.add("email", "");
		requestParams.add("country", Integer.parseInt(country_id));
		requestParams.add("province", Integer.parseInt(province_id));
		requestParams.add("city", Integer.parseInt(city_id));
		requestParams.add("district", Integer.parseInt(county_id));
		requestParams.add("address", address_detail.getText().toString().trim());
		requestParams.add("zipcode", zip_code.getText().toString().trim());
		requestParams.add("tel", contact_text.getText().toString().trim());
		requestParams.add("sign_building", "");
		requestParams.add("best_time", "");
		// Whatever the toggle last left, "0" or "1".
		requestParams.add("default_address", defaultAddress);
		Net.post(Constants.UPDATE_ADDRESS, requestParams, new CommParser<String>("data") {
		}, new Net.Callback<String>() {
			@Override
			public void callback(Result<String> result) {
				dimissLoading();
				if (result.getStatus() != 1) {
					ToastUtils.showToast(EditAddressActivity.this, result.getMsg());
				} else {
					ToastUtils.showToast("保存成功!");
					// Closing on success returns to the previous screen; a failure keeps the form
					// open for another try.
					finish();
				}
			}
		}, getClass().getName());
	}
}
