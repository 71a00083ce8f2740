/*
 * Loads one crowdfunding record by the id passed in the starting intent, fills the detail screen
 * from it and, for any status not matched by the ended cases, counts down the remaining time.
 * initView binds the views and starts the request; the network callback stores the record and its
 * price ladder, then calls evaluateData, which picks a layout by status code and chooses one of
 * two list adapters. The countdown shares timer_counting between a java.util.Timer thread, which
 * lowers it each second, and mHandler on the main thread, which formats it into the date text;
 * onDestroy cancels the Timer.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.adapter.CrowdfundingAdapter;
import com.elrimex.adapter.CrowdfundingAdapter2;
import com.elrimex.application.App;
import com.elrimex.bean.CrowdFunding;
import com.elrimex.bean.CrowdfundingPriceLadder;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.RedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CrowdfundingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.crowd_funding_detail_back_btn)
    LinearLayout crowd_funding_detail_back_btn;
    @BindView(R.id.crowd_funding_detail_ads)
    ImageView crowd_funding_detail_ads;
    @BindView(R.id.crowd_funding_detail_schedule)
    TextView crowd_funding_detail_schedule;
    @BindView(R.id.crowd_funding_detail_name)
    TextView crowd_funding_detail_name;
    @BindView(R.id.crowd_funding_detail_date)
    TextView crowd_funding_detail_date;
    @BindView(R.id.crowd_funding_detail_support)
    TextView crowd_funding_detail_support;
    @BindView(R.id.crowd_funding_detail_progress_bar)
    ProgressBar crowd_funding_detail_progress_bar;
    @BindView(R.id.crowd_funding_detail_target)
    TextView crowd_funding_detail_target;
    @BindView(R.id.crowd_funding_detail_crash_title)
    TextView crowd_funding_detail_crash_title;
    @BindView(R.id.crowd_funding_detail_crash)
    TextView crowd_funding_detail_crash;
    @BindView(R.id.crowd_funding_detail_progress_title)
    TextView crowd_funding_detail_progress_title;
    @BindView(R.id.crowd_funding_detail_progress)
    TextView crowd_funding_detail_progress;
    @BindView(R.id.crowd_funding_detail_price_list)
    RedListView crowd_funding_detail_price_list;
    @BindView(R.id.crowd_funding_detail_more)
    LinearLayout crowd_funding_detail_more;
    @BindView(R.id.crowd_funding_time_layout)
    RelativeLayout crowd_funding_time_layout;
    @BindView(R.id.crowd_funding_tip_layout)
    LinearLayout crowd_funding_tip_layout;
    @BindView(R.id.crowd_funding_detail_tip)
    TextView crowd_funding_detail_tip;
    @BindView(R.id.crowd_funding_detail_support2)
    TextView crowd_funding_detail_support2;
    /**
     * Read from the "id" intent extra and sent unchanged as the "id" POST parameter.
     */
    private String crowd_funding_id;
    /**
     * Stays null until a detail request succeeds, so click handling must check it first.
     */
    private CrowdFunding crowdFunding;

    private Timer timer;
    private TimerTask timerTask;
    private CrowdfundingAdapter crowdfundingAdapter;
    private CrowdfundingAdapter2 crowdfundingAdapter2;


    /**
     * Remaining milliseconds; written by the timer thread and read by mHandler on the main thread.
     */
    private long timer_counting;//计时器里面的时间
    /**
     * Starts as an empty list and is replaced by the server's price ladder on a successful
     * response.
     */
    private List<CrowdfundingPriceLadder> priceLadderList = new ArrayList<>();
    private int timerStatus = 0;
    private long timer_unit = 1000;//毫秒
    /**
     * Remaining time in milliseconds, taken from surplus_time in seconds; 0 or less means no
     * countdown is started.
     */
    private long destination_total = 0;//总共的



    @Override
    public void initView() {
        setContentView(R.layout.activity_crowdfunding_detail);
        // Binding must come before initNetData, because the callback writes into these fields.
        ButterKnife.bind(this);
        initNetData();
    }

    //获取网络的数据
    private void initNetData() {
        showLoading();
        crowd_funding_id = getIntent().getStringExtra("id");
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", crowd_funding_id);
        // The parser reads the response's "data" object into a CrowdFunding; the callback runs
        // after the request completes.
        Net.post(Constants.CROWD_FUNDING_DETAIL, requestParams, new CommParser<CrowdFunding>("data") {
                },
                new Net.Callback<CrowdFunding>() {
                    @Override
                    public void callback(Result<CrowdFunding> result) {
                        // Loading is dismissed before the status check, so it also closes on
                        // failure.
                        dimissLoading();
                        // Status 1 is treated as success; any other value only shows the server
                        // message, and crowdFunding stays as it was.
                        if (result.getStatus() != 1) {
                            ToastUtils.showToast(result.getMsg());
                        } else {
                            crowdFunding = result.getResult();
                            priceLadderList = crowdFunding.getPrice_ladder();
                            evaluateData();
                        }
                    }
                }, getClass().getName());
    }

    //给予视图填充数据
    private void evaluateData() {
        App.setImage(crowdFunding.getGoods_thumb(), crowd_funding_detail_ads);
        // Seconds to milliseconds, with a long multiply so large values don't overflow int; for
        // example surplus_time 90061 gives 90,061,000.
        destination_total = crowdFunding.getSurplus_time() * 1000L;
        crowd_funding_detail_crash.setText(crowdFunding.getMoney() + "");
        // Status 0 keeps the percentage and progress bar but shows the tip layout instead of the
        // countdown; the tip text is not set in this branch.
        if (crowdFunding.getStatus() == 0) {
            crowd_funding_time_layout.setVisibility(View.GONE);
            crowd_funding_tip_layout.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress_bar.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress.setText(crowdFunding.getGet_ynum() + "%");
        } else if (crowdFunding.getStatus() == 3 || crowdFunding.getStatus() == 5) {
            crowd_funding_time_layout.setVisibility(View.GONE);
            crowd_funding_tip_layout.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress_bar.setVisibility(View.GONE);
            crowd_funding_detail_progress.setText(crowdFunding.getTotal_order() + "");
            crowd_funding_detail_crash_title.setText("成交价格");
            crowd_funding_detail_crash.setText(crowdFunding.getTrans_price() + "");
            crowd_funding_detail_progress_title.setText("成交数量");
            crowd_funding_detail_tip.setText("该众筹活动已成功结束！");
            crowd_funding_detail_tip.setTextColor(getResources().getColor(R.color.red_font));

        } else if (crowdFunding.getStatus() == 4) {
            crowd_funding_time_layout.setVisibility(View.GONE);
            crowd_funding_tip_layout.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress_bar.setVisibility(View.GONE);
            crowd_funding_detail_progress.setText(crowdFunding.getTotal_order() + "");
            crowd_funding_detail_crash_title.setText("成交价格");
            crowd_funding_detail_crash.setText(crowdFunding.getTrans_price() + "");
            crowd_funding_detail_progress_title.setText("成交数量");
            crowd_funding_detail_tip.setText("该众筹活动失败！");
            crowd_funding_detail_tip.setTextColor(getResources().getColor(R.color.red_font));
        }else if(crowdFunding.getStatus() == 2){
            crowd_funding_time_layout.setVisibility(View.GONE);
            crowd_funding_tip_layout.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress_bar.setVisibility(View.GONE);
            crowd_funding_detail_progress.setText(crowdFunding.getTotal_order() + "");
            crowd_funding_detail_crash_title.setText("成交价格");
            crowd_funding_detail_crash.setText(crowdFunding.getTrans_price() + "");
            crowd_funding_detail_progress_title.setText("成交数量");
            crowd_funding_detail_tip.setText("该众筹活动已结束！");
            crowd_funding_detail_tip.setTextColor(getResources().getColor(R.color.red_font));
        }else {
            crowd_funding_time_layout.setVisibility(View.VISIBLE);
            crowd_funding_tip_layout.setVisibility(View.GONE);
            crowd_funding_detail_progress_bar.setVisibility(View.VISIBLE);
            crowd_funding_detail_progress.setText(crowdFunding.getGet_ynum() + "%");
            if (destination_total > 0) {
                // The first value is drawn right away, because the timer's first tick already
                // subtracts one second.
                crowd_funding_detail_date.setText(formatTimer(destination_total));
                initTimerStatus();
                startTimer();
            }
        }
        // These fields are set for every status after the branch above, so the progress bar gets
        // get_ynum even when it is hidden.
        crowd_funding_detail_schedule.setText(Utils.crowdFundingScheduleIntToString(crowdFunding.getStatus()));
        crowd_funding_detail_name.setText(crowdFunding.getAct_name());
        crowd_funding_detail_progress_bar.setProgress(crowdFunding.getGet_ynum());
        crowd_funding_detail_support.setText(crowdFunding.getTotal_order() + "人支持");
        crowd_funding_detail_support2.setText(crowdFunding.getTotal_order() + "人支持");
        crowd_funding_detail_target.setText(crowdFunding.getGet_price() + "");
        // A non-empty qujian list takes priority over the price ladder; if both are empty, no
        // adapter is set.
        if(crowdFunding.getQujian().size() != 0) {
            crowdfundingAdapter2 = new CrowdfundingAdapter2(crowdFunding.getQujian(), this, crowdFunding);
            crowd_funding_detail_price_list.setAdapter(crowdfundingAdapter2);
        }else if(priceLadderList.size()!=0){
            crowdfundingAdapter = new CrowdfundingAdapter(priceLadderList, this, crowdFunding);
            crowd_funding_detail_price_list.setAdapter(crowdfundingAdapter);
        }
        // Posted to the main looper so the scroll runs after this method returns, putting the page
        // back at its top once the views above are filled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = findViewById(R.id.crowd_funding_detail_scroll);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void setListener() {
        crowd_funding_detail_back_btn.setOnClickListener(this);
        crowd_funding_detail_more.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crowd_funding_detail_back_btn://返回按钮
                finish();
                break;
            // Opens the goods description screen, passing goods_id as "goodId".
            case R.id.crowd_funding_detail_more://点击商品预览
                // Uses crowdFunding, which is set only after the detail request succeeds; until
                // then there is no goods to preview.
                if (crowdFunding == null) {
                    break;
                }
                Intent myIntent = new Intent(this, CrowdFundingDetailDescribeActivity.class);
                myIntent.putExtra("goodId", crowdFunding.getGoods_id());
                startActivity(myIntent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    //开始计时
    private void startTimer() {
        // A new Timer each time; evaluateData runs once per successful response, so one Timer is
        // normally alive.
        timer = new Timer();
        timerTask = new MyTimerTask();
        // Delay 0 runs the first tick at once, then once every timer_unit milliseconds.
        timer.scheduleAtFixedRate(timerTask, 0, timer_unit);
    }

    //初始化倒计时
    private void initTimerStatus() {
        timerStatus = 0;
        // Resets the shared counter to the full remaining time before the timer starts.
        timer_counting = destination_total;
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can update
     * views for the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://倒计时
                    // What 1 is the only message sent, once per tick, and it redraws the current
                    // count.
                    crowd_funding_detail_date.setText(formatTimer(timer_counting));


                    break;
                default:
                    break;
            }
        }

    };


    //定时器
    private class MyTimerTask extends TimerTask {
        public void run() {
            // The exact zero check works because destination_total is whole seconds times 1000 and
            // each step is 1000; from 3000 the ticks show 2000, 1000, then 0 and stop.
            timer_counting = timer_counting - timer_unit;
            if (timer_counting == 0) {
                // Stops further runs of this task only; onDestroy cancels the Timer itself.
                cancel();
            }
            // Sent after cancel as well, so the final zero value is still shown.
            mHandler.sendEmptyMessage(1);
        }
    }

    //将毫秒数格式化为“天时分秒”
    private String formatTimer(long time) {
        int day = 0;
        // Strictly greater, so exactly 86,400,000 ms stays in the hour field as 24.
        if (time > 1000 * 3600 * 24) {
            day = (int) (time / (1000 * 3600 * 24));
            time = time - (long) day * 1000 * 3600 * 24;
        }
        int hour = 0;
        if (time >= 1000 * 3600) {
            hour = (int) (time / (1000 * 3600));
            time = time - hour * 1000 * 3600;
        }
        int minute = 0;
        if (time >= 1000 * 60) {
            minute = (int) (time / (1000 * 60));
            time = time - minute * 1000 * 60;
        }

        // Leftover milliseconds below one second are dropped by integer division.
        int sec = (int) (time / 1000);
        return formatNumber(day) + "天" + formatNumber(hour) + "时" + formatNumber(minute) + "分" + formatNumber(sec) + "秒";
    }

    private String formatNumber(int time) {
        // Pads to at least two digits; values of 100 or more print in full.
        return String.format("%02d", time);
    }
}
