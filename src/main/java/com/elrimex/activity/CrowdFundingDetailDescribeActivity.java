/*
 * Shows a goods description as HTML. initView binds the title, the back button and the WebView
 * with ButterKnife. setOthers then sets the title and posts the "goodId" extra as goods_id. With
 * status 1, the returned string is loaded into the WebView. Any other status is only logged.
 */
package com.elrimex.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CrowdFundingDetailDescribeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back_btn)
    ImageView title_back_btn;
    @BindView(R.id.goods_detail_title_name)
    TextView goods_detail_title_name;
    @BindView(R.id.new_goods_detail_describe_web_view)
    WebView new_goods_detail_describe_web_view;

    private String goodId = "";

    @Override
    public void initView() {
        setContentView(R.layout.crowd_funding_detail_describe);
        // Binding must follow setContentView because the lookups search the inflated layout.
        ButterKnife.bind(this);
    }

    private void getData() {
        goodId = getIntent().getExtras().getString("goodId");
        RequestParams params = new RequestParams();
        params.add("goods_id", getIntent().getExtras().getString("goodId"));
        Net.post(Constants.GOODS_DETAIL_DESCRIBE, params, new CommParser<String>("data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                if (result.getStatus() != 1) {
                    Log.e("TAG", result.toString());
                } else {
                    Log.e("TAG", result.getResult());
                    // With a null base URL, the WebView uses about:blank as the base, so relative
                    // links in the HTML resolve against nothing.
                    new_goods_detail_describe_web_view.loadDataWithBaseURL(null, result.getResult(), "text/html", "utf-8", null);
                }
            }
        }, getClass().getName());
    }

    @Override
    public void setListener() {
        title_back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void setOthers() {
        goods_detail_title_name.setText("商品详情");
        // The request starts only after binding, because the callback writes into the bound
        // WebView.
        getData();
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }
}
