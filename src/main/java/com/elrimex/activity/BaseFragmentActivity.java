/*
 * Base for fragment-hosting screens. onCreate runs the BaseUI hooks in a fixed order: addActivity,
 * initView, setListener, setOthers. It creates one loading dialog after the views exist. An
 * exception from any hook is printed and closes the activity. Subclasses toggle that dialog with
 * showLoading and dimissLoading, and fetch typed views with findView.
 */
package com.elrimex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elrimex.application.App;
import com.elrimex.utils.BaseUI;
import com.elrimex.view.MyProgressDialog;

public abstract class BaseFragmentActivity extends FragmentActivity implements BaseUI {

    protected static final int NEW_VERSION = 0x00002222;
    protected static final int UPDATA = 0x00033333;
    private App mApplication = null;
    private MyProgressDialog loading = null;
    protected static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (App) getApplication();
        try {
            // The order matters because setListener and setOthers work on views that initView
            // creates.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The catch absorbs that failure
            // and any other, which makes the call a no-op in those cases.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    public void showLoading() {
        try {
            // Skipping the call when the dialog is already showing, or when the activity is
            // finishing, keeps repeated calls from stacking windows.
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

    public void checkVersion(boolean showProgress) {

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    protected final String buildTransaction(final String type) {
        // The type "img" yields "img" followed by the current milliseconds. A null type yields the
        // milliseconds alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
