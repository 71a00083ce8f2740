/*
 * Logs a user in with a name and password. On success it stores the returned login data and the
 * typed credentials, then closes. One TextWatcher on both fields shows the login button as active
 * only when the trimmed name and the untrimmed password are both non-empty. The click handler
 * checks the two fields separately with StringUtils.isEmpty before calling login. The login
 * callback saves user info and an Account through Utils, marks the App instance as logged in, and
 * finishes. Other buttons open registration or password recovery, and onDestroy cancels the
 * request by its class-name tag.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.application.AppManager;
import com.elrimex.bean.Account;
import com.elrimex.bean.LoginData;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private Button loginBtn;
    private EditText userName, passWord;
    private TextView findBack, quickRegist;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        btnBack = findView(R.id.btn_back);
        userName = findView(R.id.username_text);
        passWord = findView(R.id.password_text);
        loginBtn = findView(R.id.login_btn);
        quickRegist = findView(R.id.quick_regist);
        findBack = findView(R.id.find_back);
        // The same watcher serves both fields and rereads both on every change, so the order of
        // typing does not matter.
        userName.addTextChangedListener(textWatcher);
        passWord.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener() {
        loginBtn.setOnClickListener(this);
        quickRegist.setOnClickListener(this);
        findBack.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    /**
     * Created with the field at construction, so it already exists when initView attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The name is trimmed but the password is not. Example: name "  " with password "a"
            // gives the grey style, while name "a" with password " " gives the active style.
            if (userName.getText().toString().trim().length() > 0 && passWord.getText().length() > 0) {
                loginBtn.setTextColor(getResources().getColor(R.color.white_color));
                loginBtn.setBackgroundResource(R.drawable.login_btn);
            } else {
                loginBtn.setTextColor(getResources().getColor(R.color.gray_font));
                loginBtn.setBackgroundResource(R.drawable.login_btn_unclick);
            }
        }
    };


    @Override
    public void setOthers() {

    }

    private void login() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        // Both values are sent exactly as typed, without the trimming the watcher applies to the
        // name.
        requestParams.add("name", userName.getText().toString());
        requestParams.add("password", passWord.getText().toString());

        Net.post(Constants.SIGNIN, requestParams, new CommParser<LoginData>("data") {
        }, new Net.Callback<LoginData>() {
            @Override
            public void callback(Result<LoginData> result) {
                dimissLoading();
                if (result.getStatus() == 1) {
                    // User info and the account are saved before the App flags change and the
                    // screen finishes, so the next screen can read them.
                    Utils.saveUserInfo(result.getResult(), LoginActivity.this);
                    Account account = new Account();
                    account.setUserName(userName.getText().toString());
                    account.setPassWord(passWord.getText().toString());
                    Utils.saveAccount(account, LoginActivity.this);
                    App.getInstance().setFirst();
                    App.getInstance().setLogin(true);
                    LoginActivity.this.finish();
                } else {
                    // On failure the screen stays open with the entered text, so the user can
                    // retry.
                    ToastUtils.showToast(LoginActivity.this, result.getMsg());
                }
            }
        }, getClass().getName());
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
            case R.id.login_btn:
                // This check, not the button's style, decides whether login runs: the button still
                // receives clicks while it is styled inactive.
                if (!StringUtils.isEmpty(userName.getText().toString()) && !StringUtils.isEmpty(passWord.getText().toString())) {
                    this.login();
                } else {
                    ToastUtils.showToast("用户名或者密码不能为空！");
                }
                break;
            case R.id.quick_regist:
                Intent regist = new Intent();
                regist.setClass(this, RegistActivity.class);
                startActivity(regist);
                break;
            case R.id.find_back:
                Intent findBackIntent = new Intent();
                findBackIntent.setClass(this, FindPassWordActivity.class);
                startActivity(findBackIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the login request tagged with this class name before the base teardown runs.
        Net.cancel(getClass().getName());
        super.onDestroy();
    }
}
