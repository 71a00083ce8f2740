/*
 * Shows three basic product parameters taken from a GoodsBean passed in the launching intent:
 * serial number, add time and brand id. initView inflates the layout and finds the views, and
 * setListener wires the back button to finish. setOthers sets the title and then fills the fields,
 * so it relies on initView having found those views first.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.bean.GoodsBean;

public class GoodsDetailParameterActivity extends BaseActivity implements View.OnClickListener {
	private TextView goods_detail_title_name, goods_detail_parameter_num, goods_detail_parameter_date, goods_detail_parameter_brand;
	private ImageView title_back_btn;
	private GoodsBean goodsBean;

	@Override
	public void initView() {
		setContentView(R.layout.goods_detail_parameter);
		goods_detail_title_name = findViewById(R.id.goods_detail_title_name);
		title_back_btn = findViewById(R.id.title_back_btn);
		goods_detail_parameter_num = findViewById(R.id.goods_detail_parameter_num);
		goods_detail_parameter_date = findViewById(R.id.goods_detail_parameter_date);
		goods_detail_parameter_brand = findViewById(R.id.goods_detail_parameter_brand);

	}

	private void getData() {
		// The extras bundle must exist. If the "goodsDetailBean" key is absent, goodsBean stays
		// null and the next line throws.
		goodsBean = (GoodsBean) getIntent().getExtras().getSerializable("goodsDetailBean");
		// Each null field is shown as an empty string.
		goods_detail_parameter_num.setText(goodsBean.getGoods_sn() == null ? "" : goodsBean.getGoods_sn());
		goods_detail_parameter_date.setText(goodsBean.getAdd_time() == null ? "" : goodsBean.getAdd_time());
		goods_detail_parameter_brand.setText(goodsBean.getBrand_id() == null ? "" : goodsBean.getBrand_id());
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
		goods_detail_title_name.setText("基本参数");
		getData();
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);

	}

}
