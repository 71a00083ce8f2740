package com.elrimex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrimex.utils.BaseUI;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.MyProgressDialog;

/**
 * Base for plain activities. onCreate runs the BaseUI hooks in the same order as
 * BaseFragmentActivity.
 */
public abstract class BaseActivity extends Activity implements BaseUI {

    protected Context ct;
    private MyProgressDialog loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ct = this;
        try {
            addActivity();
            initView();
            if (loading == null) {
                loading = new MyProgressDialog(this, "加载中...");
            }
            setListener();
            setOthers();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showLoading() {
        try {
            if (loading != null && !this.isFinishing() && !loading.isShowing()) {
                loading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dimissLoading() {
        try {
            if (loading != null && !this.isFinishing() && loading.isShowing()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
