package com.elrimex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrimex.application.App;
import com.elrimex.bean.LoginData;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Asks to log out. On confirm the session is signed off at the server, the stored login data and
 * the login flag are cleared and the asking screen closes.
 */
public class MyDialog {

    private final Activity activity;
    private final String title;

    public MyDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void signExit() {
        LoginData data = Utils.getUserInfo(activity);
        RequestParams params = new RequestParams();
        params.add("uid", data.getSession().getUid());
        params.add("sid", data.getSession().getSid());
        Net.post(Constants.EXIT, params, new CommParser<Object>("data") {
        }, new Net.Callback<Object>() {
            @Override
            public void callback(Result<Object> result) {
                // The local login ends even when the server no longer knows the session.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                }
                Utils.clearUserInfo(activity);
                App.getInstance().setLogin(false);
                activity.finish();
            }
        }, getClass().getName());
    }
}
