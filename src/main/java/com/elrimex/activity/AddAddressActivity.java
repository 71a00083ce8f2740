/*
 * Lets the user fill in a new shipping address and posts it to the address-add endpoint. Tapping
 * the area field opens PickRegionActivity for a result, and onActivityResult stores the four
 * region ids and shows the joined region names. Tapping save checks the phone, the zip code and
 * the region in that order, then calls addAddressMessage. That method sends the form with the
 * logged-in session's uid and sid, and it closes the screen only when the server answers with
 * status 1. The default switch changes only the flag sent with the request.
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
import com.elrimex.bean.LoginData;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener{
    private ImageView btnBack;
    private EditText consignee_text,contact_text,address_detail,zip_code;
    private TextView area_text;
    private ImageView default_address;
    private Button save_btn;
    /**
     * These stay empty until PickRegionActivity returns a region. addAddressMessage parses all
     * four with Integer.parseInt, so saving asks for a region until one is picked.
     */
    private String country_id = "",province_id = "",city_id = "",county_id = "";
    /**
     * isDefault drives the switch image and defaultAddress is the string sent as default_address.
     * onClick flips them together, so "1" goes out while the switch is off, which is the starting
     * state, and "0" goes out once it is switched on.
     */
    private boolean isDefault = false;
    private String defaultAddress = "1";
    public void initView() {
        setContentView(R.layout.activity_add_address);
        consignee_text = findView(R.id.consignee_text);
        contact_text = findView(R.id.contact_text);
        area_text = findView(R.id.area_text);
        address_detail = findView(R.id.address_detail);
        zip_code = findView(R.id.zip_code);
        default_address = findView(R.id.default_address);
        save_btn = findView(R.id.save_btn);
        btnBack = findView(R.id.btn_back);
    }

    public void setListener() {
        btnBack.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        area_text.setOnClickListener(this);
        default_address.setOnClickListener(this);

    }

    public void setOthers() {

    }

    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the code used when opening the region picker, is handled, and
        // resultCode is not checked, so any returned Intent with data replaces the stored ids. The
        // ids are kept for the later request, and the four names are joined with single spaces for
        // display; for example, names A, B, C and D show as "A B C D".
        if (requestCode == 1 && data != null) {
            country_id = data.getStringExtra("country_id");
            province_id = data.getStringExtra("province_id");
            city_id = data.getStringExtra("city_id");
            county_id = data.getStringExtra("county_id");
            StringBuffer sbf = new StringBuffer();
            sbf.append(data.getStringExtra("country_name")+" ");
            sbf.append(data.getStringExtra("province_name")+" ");
            sbf.append(data.getStringExtra("city_name")+" ");
            sbf.append(data.getStringExtra("county_name"));
            area_text.setText(sbf.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.save_btn:
                // The phone number is checked first, then the zip code, then that a region is
                // picked. The zip code check is only on length, exactly 6 characters after trim.
                // Consignee and street address are not checked here.
                if (Utils.isMobileNO(contact_text.getText().toString().trim())) {
                    if (zip_code.getText().toString().trim().length() == 6) {
                        if (StringUtils.isEmpty(country_id) || StringUtils.isEmpty(province_id)
                                || StringUtils.isEmpty(city_id) || StringUtils.isEmpty(county_id)) {
                            ToastUtils.showToast("请选择所在地区!");
                        } else {
                            addAddressMessage();
                        }
                    } else {
                        ToastUtils.showToast("邮政编码格式错误!");
                    }
                } else {
                    ToastUtils.showToast("请填写正确的联系方式!");
                }
                break;

            case R.id.area_text:
                // Request code 1 here must match the check in onActivityResult, or the picked
                // region is never stored.
                Intent area = new Intent();
                area.setClass(this, PickRegionActivity.class);
                startActivityForResult(area, 1);
                break;

            case R.id.default_address:
                // Each tap flips the state and swaps the background image, so an even number of
                // taps leaves the flag at "1".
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
            default:
                break;
        }
    }

    /**
     * Shows the loading indicator and builds the request from the trimmed form fields; the
     * callback dismisses the indicator on both outcomes.
     */
    private void addAddressMessage() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        LoginData loginData = Utils.getUserInfo(this);
        requestParams.add("uid",loginData.getSession().getUid());
        requestParams.add("sid",loginData.getSession().getSid());
        // The fields id, email, sign_building and best_time are sent as empty strings, so the
        // request carries the full field set while only the consignee, region, address, zip code,
        // phone and default flag hold user input.
        requestParams.add("id","");
        requestParams.add("name",consignee_text.getText().toString().trim());
        requestParams.add("email","");
        // The region ids go out as ints, which is why the save check requires all four to be
        // non-empty before this method runs.
        requestParams.add("country", Integer.parseInt(country_id));
        requestParams.add("province",Integer.parseInt(province_id));
        requestParams.add("city",Integer.parseInt(city_id));
        requestParams.add("district",Integer.parseInt(county_id));
        requestParams.add("address",address_detail.getText().toString().trim());
        requestParams.add("zipcode",zip_code.getText().toString().trim());
        requestParams.add("tel",contact_text.getText().toString().trim());
        requestParams.add("sign_building","");
        requestParams.add("best_time","");
        requestParams.add("default_address",defaultAddress);

        // The parsed "data" string is not read; only the status counts. With status 1 the activity
        // toasts and finishes, and any other status shows the server's message and keeps the form
        // filled in for another try. The class name is passed as the request tag.
        Net.post(Constants.ADD_ADDRESS, requestParams, new CommParser<String>("data"){}, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                dimissLoading();
                if(result.getStatus() != 1){
                    ToastUtils.showToast(AddAddressActivity.this, result.getMsg());
                }else{
                    ToastUtils.showToast("添加成功!");
                    finish();
                }
            }
        }, getClass().getName());
    }
}
