/*
 * Lets the user pick one of two mutually exclusive category options and returns the choice to the
 * caller as a string extra. Tapping all_category or only_sole restyles the pair: the tapped view
 * gets the red drawable and color, and the other gets the gray ones. The same tap sets brandString
 * to "" or "22" respectively. btn_submit sends brandString back under "pinpai" with RESULT_OK.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;

public class SelectCategoryActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private TextView btnSubmit;
    /**
     * Starts empty, so submitting without tapping either option returns the same value as choosing
     * all_category.
     */
    private String brandString = "";
    private TextView allCategory;
    private TextView onlySole;


    @Override
    public void initView() {
        setContentView(R.layout.activity_select_category);
        btnBack = findView(R.id.btn_back);
        btnSubmit = findView(R.id.btn_submit);
        allCategory = findView(R.id.all_category);
        onlySole = findView(R.id.only_sole);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        allCategory.setOnClickListener(this);
        onlySole.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                Intent it = new Intent();
                // Returns whatever value the most recent option tap set.
                it.putExtra("pinpai", brandString);
                setResult(RESULT_OK, it);
                finish();
                break;
            case R.id.all_category:
                // Each option branch restyles both views, so exactly one looks selected whatever
                // the previous state was.
                allCategory.setBackgroundResource(R.drawable.category_red_btn);
                allCategory.setTextColor(getResources().getColor(R.color.category_red));

                onlySole.setBackgroundResource(R.drawable.category_gray_btn);
                onlySole.setTextColor(getResources().getColor(R.color.category_gray));
                brandString = "";
                break;
            case R.id.only_sole:
                onlySole.setBackgroundResource(R.drawable.category_red_btn);
                onlySole.setTextColor(getResources().getColor(R.color.category_red));

                allCategory.setBackgroundResource(R.drawable.category_gray_btn);
                allCategory.setTextColor(getResources().getColor(R.color.category_gray));
                brandString = "22";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Counterpart to addActivity: hands this instance to AppManager's finishActivity when it
        // is destroyed.
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
