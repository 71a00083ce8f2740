/*
 * Lists the new goods in one ListView. initView binds the back button and the list, shows the
 * loading spinner and calls getData. getData posts to FIND_SHOP_NEW and, on status 1, builds a
 * ShopNewProductAdapter over the returned list. The adapter's buy button maps a position back
 * through newGoodsBeans to a product id for NewGoodsDetailActivity, and the request, tagged by
 * class name, is cancelled in onDestroy.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrimex.R;
import com.elrimex.adapter.ShopNewProductAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.NewGoodBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;

import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * 新品专区
 */
public class ShopNewProductActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shopLv)
    ListView shopLv;
    private ShopNewProductAdapter adapter;
    /**
     * Set from the reply and read by the buy callback, so positions index the same list the
     * adapter shows.
     */
    private List<NewGoodBean> newGoodsBeans;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_new_product);
        ButterKnife.bind(this);
        // The spinner is shown here, before the request, and hidden first thing in the callback.
        showLoading();
        getData();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        Net.cancel(getClass().getName());
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


    private void getData() {
        RequestParams params = new RequestParams();
        // A fixed "aa" pair is the request's only parameter; no shop id is sent.
        params.add("aa", "aa");
        Net.post(Constants.FIND_SHOP_NEW, params, new ListParser<NewGoodBean>("data") {
        }, new Net.Callback<List<NewGoodBean>>() {
            @Override
            public void callback(Result<List<NewGoodBean>> result) {
                // The spinner is cleared whether or not the call succeeded.
                dimissLoading();
                if (result.getStatus() != 1) {
                    showToast("网络不给力，请重试！");
                } else {
                    newGoodsBeans = result.getResult();
                    // A new adapter replaces any earlier one, and its buy callback opens the
                    // detail screen with only the product id.
                    adapter = new ShopNewProductAdapter(ct, newGoodsBeans);
                    adapter.setBuyClickListener(new ShopNewProductAdapter.BuyClickListener() {
                        @Override
                        public void buy(int position) {
                            Intent intent = new Intent(ct, NewGoodsDetailActivity.class);
                            intent.putExtra("goodId", newGoodsBeans.get(position).getGoods_id());
                            startActivity(intent);
                        }
                    });
                    shopLv.setAdapter(adapter);
                }
            }
        }, getClass().getName());
    }
}
