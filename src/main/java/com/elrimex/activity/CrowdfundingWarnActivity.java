/*
 * Shows a warning screen built from the end time and total amount passed in the starting intent.
 * initView binds the views, reads both string extras and hands them to
 * Utils.crowdFundingWarnContentByString to make the text; the close button only finishes the
 * activity. The activity also registers itself with AppManager.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.utils.Utils;

/**
 * 众筹详情警告页
 */
public class CrowdfundingWarnActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.crowd_funding_warn_content)
    TextView crowd_funding_warn_content;
    @BindView(R.id.crowd_funding_warn_close_btn)
    ImageButton crowd_funding_warn_close_btn;
    /**
     * Both may be null if the caller leaves the extra out; they are passed on to the Utils
     * formatter unchanged.
     */
    private String crowdFundingEndTime;
    private String crowdFundingTotalMoney;

    @Override
    public void initView() {
        setContentView(R.layout.activity_crowd_funding_warn);
        ButterKnife.bind(this);
        crowdFundingEndTime = getIntent().getStringExtra("crowdFundingEndTime");
        crowdFundingTotalMoney = getIntent().getStringExtra("crowdFundingTotalMoney");
        setData();
    }

    private void setData() {
        // The activity is passed as the first argument together with both strings.
        crowd_funding_warn_content.setText(Utils.crowdFundingWarnContentByString(this, crowdFundingEndTime, crowdFundingTotalMoney));
    }

    @Override
    public void setListener() {
        crowd_funding_warn_close_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        // Registers with the shared AppManager.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close button is the only click source handled; other views fall through the
            // switch.
            case R.id.crowd_funding_warn_close_btn: {
                finish();
                break;
            }
        }
    }


}
