/*
 * Lets the user set a new password by typing it twice, then posts it to the password-reset
 * endpoint. Each eye button flips its own boolean and switches its field between plain and masked
 * text, swapping its icon and moving the cursor to the end. Submit sends the request only when
 * both trimmed entries match, using the "mobile" value from the launching intent's extras. On
 * status 1 it shows a success toast and finishes; otherwise it shows the server message and stays
 * open.
 */
package com.elrimex.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack, btnSee2, btnSee3;
    private EditText newPass1, newPass2;

    private Button submitBtn;

    /**
     * canSee2 tracks newPass1 and canSee3 tracks newPass2; each is true while its field shows
     * plain text, and both fields start masked.
     */
    private boolean canSee2 = false, canSee3 = false;

    @Override
    public void initView() {
        setContentView(R.layout.find_password2);
        btnBack = findView(R.id.btn_back);
        newPass1 = findView(R.id.new_pass1);
        newPass2 = findView(R.id.new_pass2);
        btnSee2 = findView(R.id.see_btn2);
        btnSee3 = findView(R.id.see_btn3);
        submitBtn = findView(R.id.submit_btn);
    }

    @Override
    public void setListener() {
        submitBtn.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        btnSee2.setOnClickListener(this);
        btnSee3.setOnClickListener(this);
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
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.see_btn2:
                // Example: the first tap sets canSee2 to true and shows the text with the hide
                // icon; a second tap restores the mask and the show icon.
                if (!canSee2) {
                    canSee2 = true;
                    btnSee2.setBackgroundResource(R.drawable.icon_password_hide);
                    newPass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    canSee2 = false;
                    btnSee2.setBackgroundResource(R.drawable.icon_password_show);
                    newPass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keep the cursor at the end after switching the transformation
                CharSequence text = newPass1.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.see_btn3:
                if (!canSee3) {
                    canSee3 = true;
                    btnSee3.setBackgroundResource(R.drawable.icon_password_hide);
                    newPass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    canSee3 = false;
                    btnSee3.setBackgroundResource(R.drawable.icon_password_show);
                    newPass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Same cursor reset as for the first field, applied to newPass2.
                CharSequence text2 = newPass2.getText();
                if (text2 instanceof Spannable) {
                    Spannable spanText = (Spannable) text2;
                    Selection.setSelection(spanText, text2.length());
                }
                break;
            case R.id.submit_btn:
                // The comparison uses trimmed text, so entries that differ only in outer spaces
                // count as equal; two empty fields also match, and the request is still sent.
                if (newPass1.getText().toString().trim().equals(newPass2.getText().toString().trim())) {
                    showLoading();
                    RequestParams requestParams = new RequestParams();
                    requestParams.add("type", "pwd");
                    // Sends the trimmed second field, which equals the trimmed first field at this
                    // point.
                    requestParams.add("new_password", newPass2.getText().toString().trim());
                    // The launching intent must carry extras with a "mobile" string; getExtras()
                    // returns null when the intent has none.
                    requestParams.add("mobile", getIntent().getExtras().getString("mobile"));
                    Net.post(Constants.FIND_PASS, requestParams, new CommParser<String>("data"){}, new Net.Callback<String>() {
                        @Override
                        public void callback(Result<String> result) {
                            // Dismissed in both outcomes, so the loading indicator does not stay
                            // up after a reply.
                            dimissLoading();
                            if (result.getStatus() != 1) {
                                ToastUtils.showToast(result.getMsg());
                            } else {
                                ToastUtils.showToast("密码设置成功!");
                                // Closes only on success; a failure leaves both fields filled for
                                // another try.
                                finish();
                            }
                        }
                    }, getClass().getName());
                } else {
                    ToastUtils.showToast("输入密码不一致!");
                }
                break;
        }
    }
}
