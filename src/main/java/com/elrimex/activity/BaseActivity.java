package com.elrimex.activity;

import android.content.Context;
import android.os.Bundle;

import com.elrimex.utils.ToastUtils;

/**
 * Base for the plain screens: the BaseUI hooks, findView and the loading dialog come from
 * BaseFragmentActivity; this adds the context field and a toast.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    protected Context ct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the hooks run in super.onCreate, which use it.
        ct = this;
        super.onCreate(savedInstanceState);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
