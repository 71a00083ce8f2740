/*
 * Shows a pull-to-refresh result list under two drop-down panels, one for area and one for sort
 * order. Pull gestures call addData. addData waits 1.5 seconds on a Handler, then lvSet ends both
 * refresh states, stamps the current time and marks the list as having no more data. onClick opens
 * and closes the panels and swaps each header's colour and arrow. onItemClick applies a sort
 * choice. The back key first closes any open panel through missView and leaves only when none is
 * open.
 */
package com.elrimex.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.elrimex.R;
import com.elrimex.adapter.FindAdapter;
import com.elrimex.adapter.FindOrdertAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.FindBean;
import com.elrimex.bean.OrderBean;
import com.elrimex.utils.TimeUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.pullrefreshview.PullToRefreshBase;
import com.elrimex.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;

import org.loader.andnet.net.Net;

public class FindSearchResultActivity extends BaseActivity {
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.areaLv)
    ListView areaLv;
    @BindView(R.id.areaLvView)
    LinearLayout areaLvView;
    @BindView(R.id.area_parent)
    RelativeLayout areaParent;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.choose_view)
    LinearLayout chooseView;
    @BindView(R.id.keyWords)
    EditText keyWords;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.orderLv)
    ListView orderLv;
    @BindView(R.id.orderLvView)
    LinearLayout orderLvView;
    @BindView(R.id.order_parent)
    RelativeLayout orderParent;
    @BindView(R.id.viewResult)
    TextView viewResult;
    /**
     * A pull-down sets this to 1 before addData; a pull-up leaves it unchanged.
     */
    private int page = 1;//页码
    private ArrayList<FindBean> lists;
    private FindAdapter findAdapter;

    /**
     * One OrderBean is built per label in this order, so a row position in orderLv is also an
     * index into this array and into orders.
     */
    private String[] orderNames = new String[]{"智能排序", "好评优先", "离我最近", "人气最高"};
    private ArrayList<OrderBean> orders;
    private FindOrdertAdapter findOrdertAdapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_find_search_result);
        ButterKnife.bind(this);
        // The dividers are a solid ARGB colour, with their height from Utils.dip2px(10, ct).
        lv.getRefreshableView().setDivider(new ColorDrawable(0xffeeeeee));
        lv.getRefreshableView().setDividerHeight(Utils.dip2px(10, ct));
        lv.setPullLoadEnabled(false);
        lv.setScrollLoadEnabled(true);
        lv.doPullRefreshing(true, 500);
        // The two callbacks differ only in the page reset; both go through addData.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                addData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                addData();
            }
        });
        lv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        findAdapter = new FindAdapter(lists, ct);
        lv.getRefreshableView().setAdapter(findAdapter);

        orders = new ArrayList<>();
        // Builds one OrderBean per label, e.g. four labels give four rows with indices 0 to 3.
        for (int i = 0; i < orderNames.length; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.setName(orderNames[i]);
            orders.add(orderBean);
        }
        // The first option, 智能排序, is marked chosen before any click.
        orders.get(0).setChoose(true);
        findOrdertAdapter = new FindOrdertAdapter(ct, orders);
        orderLv.setAdapter(findOrdertAdapter);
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

    private void addData() {
        // The Handler is tied to the looper of the thread that calls addData. The 1001 message
        // code is not checked, so any delivered message runs lvSet.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                lvSet();
            }

        }.sendEmptyMessageDelayed(1001, 1500);
    }

    /**
     * Both completion calls run, so whichever refresh was active, pull-down or pull-up, is ended.
     */
    private void lvSet() {
        lv.onPullUpRefreshComplete();
        lv.onPullDownRefreshComplete();
        lv.setLastUpdatedLabel(TimeUtils.getCurrentTimeInString());
        lv.setHasNoMoreData("加载完毕");
    }

    @OnClick({R.id.back, R.id.area_parent, R.id.order_parent, R.id.areaLvView, R.id.orderLvView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // If the order panel is open, this tap only closes it and breaks out, so the area
            // panel does not open until a second tap. Otherwise the area panel toggles.
            case R.id.area_parent:
                if (orderLvView.getVisibility() == View.VISIBLE) {
                    orderLvView.setVisibility(View.GONE);
                    order.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                    break;
                }
                if (areaLvView.getVisibility() == View.VISIBLE) {
                    areaLvView.setVisibility(View.GONE);
                    area.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                } else {
                    areaLvView.setVisibility(View.VISIBLE);
                    area.setTextColor(ct.getResources().getColor(R.color.red_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_up, 0);
                }
                break;
            // Unlike the area header, this closes an open area panel and then goes on. For
            // example, with the area panel open, one tap here closes it and opens the order panel.
            case R.id.order_parent:
                if (areaLvView.getVisibility() == View.VISIBLE) {
                    areaLvView.setVisibility(View.GONE);
                    area.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                }
                if (orderLvView.getVisibility() == View.VISIBLE) {
                    orderLvView.setVisibility(View.GONE);
                    order.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
                    order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                    break;
                }
                order.setTextColor(ContextCompat.getColor(ct, R.color.red_font));
                order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_up, 0);
                orderLvView.setVisibility(View.VISIBLE);
                break;
            // Tapping a panel's own container closes that panel and resets its header to gray with
            // a down arrow.
            case R.id.areaLvView:
                areaLvView.setVisibility(View.GONE);
                area.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
            case R.id.orderLvView:
                orderLvView.setVisibility(View.GONE);
                order.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
                order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
        }
    }

    @OnItemClick({R.id.orderLv, R.id.areaLv})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only orderLv is handled; item clicks from areaLv, which the binding also sends here,
        // fall through with no effect.
        switch (parent.getId()) {
            case R.id.orderLv:
                // The chosen row is marked in the adapter, the panel hides, a refresh starts and
                // the header shows the picked label. For example, position 2 shows 离我最近.
                findOrdertAdapter.choose(position);
                orderLvView.setVisibility(View.GONE);
                lv.doPullRefreshing(true, 500);
                order.setText(orders.get(position).getName());
                order.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
                order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity leaves only when missView reports that both panels were already closed;
        // otherwise this press just closes them.
        if(missView())
            super.onBackPressed();
    }

    /**
     * Returns true only when both panels are GONE. Otherwise it hides both, resets both headers to
     * gray with down arrows and returns false.
     */
    public boolean missView(){
        boolean allClosed = false;
        if(orderLvView.getVisibility() == View.GONE &&
                areaLvView.getVisibility() == View.GONE)
            allClosed = true;
        else {
            orderLvView.setVisibility(View.GONE);
            areaLvView.setVisibility(View.GONE);
            area.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
            order.setTextColor(ContextCompat.getColor(ct, R.color.gray_font));
            order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
        }

        return allClosed;
    }
}
