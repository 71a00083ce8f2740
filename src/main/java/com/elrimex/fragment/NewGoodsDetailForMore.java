/*
 * Shows a product's detail page with two radio-button tabs. One tab renders the server's HTML
 * description in a WebView; the other fills three parameter rows from the GoodsBean in the
 * fragment arguments. onCreate reads the goods id and bean, onCreateView binds the views and opens
 * the description tab, and each tap on a tab button goes through setTabView. The description is
 * fetched anew every time its tab is shown, while the parameters are read locally with no request.
 */
package com.elrimex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.bean.GoodsBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/***
 * 新版—商品详情—详情Fragment
 */
public class NewGoodsDetailForMore extends BaseFragment {
    @BindView(R.id.new_detail_more_btn)
    RadioButton new_detail_more_btn;
    @BindView(R.id.new_detail_parameter_btn)
    RadioButton new_detail_parameter_btn;

    @BindView(R.id.new_goods_detail_describe_web_view)
    WebView new_goods_detail_describe_web_view;
    @BindView(R.id.new_detail_parameter_layout)
    LinearLayout new_detail_parameter_layout;
    //参数编号
    @BindView(R.id.new_detail_parameter_num)
    TextView new_detail_parameter_num;
    //上架日期
    @BindView(R.id.new_detail_parameter_date)
    TextView new_detail_parameter_date;
    //所属品牌
    @BindView(R.id.new_detail_parameter_brand)
    TextView new_detail_parameter_brand;

    /**
     * Shared instance from getInstance, cleared in onDestroy.
     */
    private static NewGoodsDetailForMore instance;
    private NewGoodsDetailActivity mParent; //商品详情Activity
    //商品id
    private String goodId = "";
    /**
     * May be null until the goods reach the arguments; getParameterData reads the arguments again.
     */
    private GoodsBean goodsBean;

    public static NewGoodsDetailForMore getInstance() {
        if (instance == null) {
            instance = new NewGoodsDetailForMore();
        }
        return instance;
    }

    public void setmParent(NewGoodsDetailActivity mParent) {
        this.mParent = mParent;
    }

    /***
     * 获取商品id
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments, goodId stays empty and goodsBean stays null.
        if (bundle != null) {
            goodId = bundle.getString("goodId");
            goodsBean = (GoodsBean) bundle.getSerializable("goodsDetailBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.e("TAG", "onCreateView");
        View view = inflater.inflate(R.layout.goods_detail_describe, null);
        ButterKnife.bind(this, view);
        // Checking the first button only marks it; setTabView(10) is what shows the description
        // and fetches it.
        new_detail_more_btn.setChecked(true);
        setTabView(10);
        return view;
    }

    /**
     * Butter Knife routes taps on both tab buttons here, and the view id picks the tab.
     */
    @OnClick({R.id.new_detail_more_btn, R.id.new_detail_parameter_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_detail_more_btn:
                setTabView(10);
                break;
            case R.id.new_detail_parameter_btn:
                setTabView(11);
                break;
        }
    }

    /***
     * 设置切换的布局以及相应的数据设置
     * @param type 10 宝贝详情 11 宝贝参数
     */
    private void setTabView(int type) {
        // Only 10 and 11 do anything; any other value leaves both views as they are.
        switch (type) {
            case 10:
                new_goods_detail_describe_web_view.setVisibility(View.VISIBLE);
                new_detail_parameter_layout.setVisibility(View.GONE);
                // The HTML is requested again each time this tab is chosen.
                getMoreDetailData();
                break;
            case 11:
                new_goods_detail_describe_web_view.setVisibility(View.GONE);
                new_detail_parameter_layout.setVisibility(View.VISIBLE);
                getParameterData();
                break;
        }
    }

    /***
     * 宝贝详情
     */
    private void getMoreDetailData() {
        // Posts only goods_id; a status other than 1 leaves the WebView as it was and shows no
        // message.
        showLoading();
        RequestParams params = new RequestParams();
        params.add("goods_id", goodId);
        Net.post(Constants.GOODS_DETAIL_DESCRIBE, params, new CommParser<String>("data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                dismissLoading();
                if (result.getStatus() == 1) {
                    Log.e("TAG", result.getResult().toString());
                    // A null base URL makes relative links and images in the HTML resolve against
                    // about:blank.
                    new_goods_detail_describe_web_view.loadDataWithBaseURL(null, result.getResult(), "text/html", "utf-8", null);
                }
            }
        }, this.getClass().getName());
    }

    /***
     * 宝贝参数
     */
    private void getParameterData() {
        // The product tab stores the goods in the shared arguments when they arrive, which can be
        // after this tab was created; until then the parameters stay empty.
        if (goodsBean == null && getArguments() != null) {
            goodsBean = (GoodsBean) getArguments().getSerializable("goodsDetailBean");
        }
        if (goodsBean == null) {
            return;
        }
        // Null fields are shown as empty text.
        new_detail_parameter_num.setText(goodsBean.getGoods_sn() == null ? "" : goodsBean.getGoods_sn());
        new_detail_parameter_date.setText(goodsBean.getAdd_time() == null ? "" : goodsBean.getAdd_time());
        // Only brand id "22" gets a brand name; any other id, or none, leaves the row empty.
        if (goodsBean.getBrand_id() != null && "22".equals(goodsBean.getBrand_id())) {
            new_detail_parameter_brand.setText("示例品牌");
        } else {
            new_detail_parameter_brand.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next detail screen gets a fresh fragment, not this one with its views and goods.
        instance = null;
    }
}
