/*
 * Displays one help article. It sets the title from the "title" extra and configures a WebView for
 * zoomable, wide-viewport display. It then posts the "id" extra as article_id and loads the
 * returned HTML string into the WebView. Links tapped inside the page load in this same WebView.
 * The request is tagged with the class name so that onDestroy can cancel it.
 */
package com.elrimex.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class HelpWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView back;
    private TextView title;

    @Override
    public void initView() {
        setContentView(R.layout.activity_help_web);
        title = findView(R.id.title_text);
        back = findView(R.id.btn_back);
        webView = findView(R.id.help_web);
        title.setText(getIntent().getExtras().getString("title"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true marks the navigation as handled by this
                // code, so the WebView does not also start it itself.
                view.loadUrl(url);
                return true;
            }
        });
        // The argument is a percentage, so the page starts at a quarter of its size. The built-in
        // zoom controls enabled below let the user scale it.
        webView.setInitialScale(25);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);   //设置WebView推荐使用的窗口。
        webView.getSettings().setLoadWithOverviewMode(true);  //设置webview加载的页面的模式。
        getData();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The article id from HelpActivity1 is sent as article_id for the server to look up.
        requestParams.add("article_id", getIntent().getExtras().getString("id"));
        Net.post(Constants.HELP_WEB, requestParams, new CommParser<String>("data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                if (result.getStatus() == 1) {
                    // The result is an HTML string, not a URL. With a null base URL, relative
                    // links or resources in it have no base to resolve against.
                    webView.loadDataWithBaseURL(null, result.getResult(), "text/html", "utf-8", null);
                } else {
                    ToastUtils.showToast(result.getMsg());

                }
            }
        }, getClass().getName());
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    /**
     * Unlike the other screens in this package, this one does not register itself with AppManager.
     */
    @Override
    public void addActivity() {

    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Net.cancel(getClass().getName());
    }
}
