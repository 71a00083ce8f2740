/*
 * Shows a goods detail screen with three tabs, product, more and evaluate, switched by a radio
 * group in one frame layout. The goods id and courier from the launching intent go into a bundle
 * that becomes the arguments of each tab fragment. Each fragment is made on its first selection
 * and afterwards only hidden and shown. The selected index is kept in tab, so onResume can select
 * the same tab again.
 */
package com.elrimex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.fragment.NewGoodsDetailForEvaluate;
import com.elrimex.fragment.NewGoodsDetailForMore;
import com.elrimex.fragment.NewGoodsDetailForProduct;

public class NewGoodsDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.new_goods_detail_back_btn)
    ImageButton new_goods_detail_back_btn;
    @BindView(R.id.new_goods_detail_tab_group)
    RadioGroup new_goods_detail_tab_group;
    @BindView(R.id.news_goods_detail_product)
    RadioButton news_goods_detail_product;

    /**
     * Created lazily by setTabSelection and added without a tag; hideFragment and onBackPressed
     * treat null as not yet created.
     */
    private NewGoodsDetailForProduct productFragment;
    private NewGoodsDetailForMore moreFragment;
    private NewGoodsDetailForEvaluate evaluateFragment;

    /**
     * 0 is product, 1 is more, 2 is evaluate. It starts at the int default 0, which setOthers also
     * selects.
     */
    private int tab;
    private String goodsId;
    private String courier;

    private Bundle myBundle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_goods_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodId");
        courier = getIntent().getStringExtra("courier");

        // Every fragment gets this same bundle as its arguments, so all intent extras, goodId and
        // courier among them, reach each tab.
        myBundle = getIntent().getExtras();
        myBundle.putString("goodId",goodsId);
        myBundle.putString("courier",courier);

        // Marks the product button to match the first tab that setOthers shows.
        news_goods_detail_product.setChecked(true);
    }

    @Override
    public void setListener() {
        new_goods_detail_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to a tab index; any other id is ignored.
                switch (checkedId) {
                    case R.id.news_goods_detail_product:
                        setTabSelection(0);
                        break;
                    case R.id.news_goods_detail_more:
                        setTabSelection(1);
                        break;
                    case R.id.news_goods_detail_evaluate:
                        setTabSelection(2);
                        break;
                }
            }
        });
        new_goods_detail_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        setTabSelection(0);
    }

    @Override
    protected void onResume() {
        // Shows the last chosen tab again whenever the screen comes back to the front.
        setTabSelection(tab);
        super.onResume();
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * One transaction hides all created tabs, then either adds the chosen fragment with the shared
     * bundle and this activity as parent, or only shows it. An index outside 0 to 2 leaves the
     * transaction uncommitted.
     */
    public void setTabSelection(int index) {
        tab = index;
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideFragment(transaction);
            switch (index) {
                case 0:
                    if (productFragment == null) {
                        productFragment = NewGoodsDetailForProduct.getInstance();
                        productFragment.setArguments(myBundle);
                        productFragment.setmParent(this);
                        transaction.add(R.id.news_goods_detail_frame_layout, productFragment, null).commitAllowingStateLoss();
                    } else {
                        transaction.show(productFragment).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (moreFragment == null) {
                        moreFragment = NewGoodsDetailForMore.getInstance();
                        moreFragment.setArguments(myBundle);
                        moreFragment.setmParent(this);
                        transaction.add(R.id.news_goods_detail_frame_layout, moreFragment, null).commitAllowingStateLoss();
                    } else {
                        transaction.show(moreFragment).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (evaluateFragment == null) {
                        evaluateFragment = NewGoodsDetailForEvaluate.getInstance();
                        evaluateFragment.setArguments(myBundle);
                        evaluateFragment.setmParent(this);
                        transaction.add(R.id.news_goods_detail_frame_layout, evaluateFragment, null).commitAllowingStateLoss();
                    } else {
                        transaction.show(evaluateFragment).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
        if (evaluateFragment != null) {
            transaction.hide(evaluateFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // While the product tab exists, back goes through only when its isShowSpecPopupWindow
        // returns false. With no product tab, the activity finishes.
        if (productFragment != null) {
            if (!productFragment.isShowSpecPopupWindow()) {
                super.onBackPressed();

            }
        } else {
            finish();
            super.onBackPressed();
        }


    }


}
