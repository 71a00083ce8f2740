/*
 * Shows a product's HTML description in a WebView. initView inflates the layout and binds the
 * views, setListener wires the back button, and setOthers sets the title and calls getData.
 * getData posts the goods id and loads the returned HTML string into the WebView.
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

public class GoodsDetailDescribeActivity extends BaseActivity implements
		View.OnClickListener {
	@BindView(R.id.goods_detail_title_name)
	TextView goods_detail_title_name;
	@BindView(R.id.title_back_btn)
	ImageView title_back_btn;
	@BindView(R.id.new_goods_detail_describe_web_view)
	WebView new_goods_detail_describe_web_view;

	private String goodId = "";

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.goods_detail_describe);
		ButterKnife.bind(this);
		// Looks up the same ids that ButterKnife.bind just injected.
		goods_detail_title_name = findViewById(R.id.goods_detail_title_name);
		title_back_btn = findViewById(R.id.title_back_btn);
		new_goods_detail_describe_web_view = findViewById(R.id.new_goods_detail_describe_web_view);
	}

	private void getData() {
		goodId = this.getIntent().getExtras().getString("goodId");
		RequestParams params = new RequestParams();
		params.add("goods_id", this.getIntent().getExtras().getString("goodId"));
		Net.post(Constants.GOODS_DETAIL_DESCRIBE, params, new CommParser<String>(
				"data") {
		}, new Net.Callback<String>() {
			@Override
			public void callback(Result<String> result) {
				// On failure the result is only logged and the page stays blank.
				if (result.getStatus() != 1) {
					Log.e("TAG", result.toString());
				} else {
					Log.e("TAG", result.getResult());
					// Loads the string as text/html in UTF-8, with null base and history URLs.
					new_goods_detail_describe_web_view.loadDataWithBaseURL(null,
							result.getResult(), "text/html", "utf-8",
							null);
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
		goods_detail_title_name.setText("商品描述");

		// Runs after the title is set, so the request starts once the view setup is done.
		getData();
	}
}
