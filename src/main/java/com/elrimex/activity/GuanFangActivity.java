/*
 * Opens Constants.SERVER_BASE_URL in the shared help-web layout under a fixed title, with
 * JavaScript turned on. The back button is the only registered click target. setListener uses
 * back, which is only set in initView.
 */
package com.elrimex.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;

/** The shop's official site, at the server's base URL, in a WebView. */
public class GuanFangActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_help_web);
        ((TextView) findView(R.id.title_text)).setText("官方网站");
        back = findView(R.id.btn_back);
        webView = findView(R.id.help_web);
        // With a WebViewClient set, links open inside this WebView rather than in a separate
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Constants.SERVER_BASE_URL);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void addActivity() {
        // Registers the screen with the app-wide AppManager.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        // back is the only view with this listener, so every click closes the screen.
        finish();
    }
}
