/*
 * Shows a paged list of reviews for one product, fetched from the server and kept in a
 * pull-to-refresh list. onCreate binds the views, then initData reads the goodId extra, points the
 * adapter at the shared commentsList and makes the first request. Pull-to-refresh resets page to 1
 * and load-more increments it, and both then call the same getData. The network callback uses page
 * to decide whether to replace or append rows. It shows an empty-state layout only when the first
 * page is empty, and turns load-more off when a page comes back shorter than count.
 */
package com.elrimex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.adapter.CommentsListAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.Comments;
import com.elrimex.bean.Evaluate;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class GoodsDetailEvaluateActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.goods_detail_title_name)
    TextView goods_detail_title_name;
    @BindView(R.id.title_back_btn)
    ImageView title_back_btn;
    @BindView(R.id.goods_detail_evaluate_xlist_view)
    XListView goods_detail_evaluate_xlist_view;
    @BindView(R.id.new_detail_no_comments_layout)
    LinearLayout new_detail_no_comments_layout;
    /**
     * Filled from the launching intent in initData; getData reads the same extra from the intent
     * again instead of using this field.
     */
    private String goodId = "";
    /**
     * page is 1-based and is the page requested next. count is both the page size sent to the
     * server and the threshold: a reply shorter than count means no further pages.
     */
    private int page = 1, count = 10;
    /**
     * Shared with the adapter, so rows added or cleared here appear once notifyDataSetChanged is
     * called.
     */
    private List<Comments> commentsList = new ArrayList<Comments>();
    private CommentsListAdapter commentsListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_evaluate);
        // Binding must happen before initData, which uses the bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
        setListener();
    }

    private void initData() {
        goods_detail_title_name.setText("商品评价");
        // getExtras() must be non-null, so this activity has to be started with extras.
        goodId = getIntent().getExtras().getString("goodId");
        commentsListAdapter = new CommentsListAdapter(commentsList, this);
        goods_detail_evaluate_xlist_view.setAdapter(commentsListAdapter);
        // The second argument is an id that comes back to onRefresh and onLoadMore, which ignore
        // it.
        goods_detail_evaluate_xlist_view.setXListViewListener(this, 1);
        goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
        goods_detail_evaluate_xlist_view.setPullRefreshEnable(true);
        goods_detail_evaluate_xlist_view.setRefreshTime();
        getData();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goods_id", getIntent().getExtras().getString("goodId"));
        requestParams.add("page", page);
        requestParams.add("count", count);
        Net.post(Constants.GOODS_DETAIL_EVALUATE, requestParams, new CommParser<Evaluate>("data") {
        }, new Net.Callback<Evaluate>() {
            @Override
            public void callback(Result<Evaluate> result) {
                // Both indicators are stopped whatever the outcome, since either gesture may have
                // started this request.
                goods_detail_evaluate_xlist_view.stopRefresh();
                goods_detail_evaluate_xlist_view.stopLoadMore();
                if (result.getStatus() == 1) {
                    // An empty reply on a later page takes the else branch: the empty layout is
                    // hidden, nothing is appended, and load-more is turned off because 0 < count.
                    if (result.getResult().getComments().size() == 0 && page == 1) {
                        new_detail_no_comments_layout.setVisibility(View.VISIBLE);
                    } else {
                        new_detail_no_comments_layout.setVisibility(View.GONE);
                        if (page == 1) {
                            // Example: with count 10, a first page of 7 reviews disables
                            // load-more, while a page of 10 keeps it on.
                            if (result.getResult().getComments().size() < count) {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(false);
                            } else {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
                            }
                            // Clearing before adding makes a refresh replace the shown rows rather
                            // than duplicate them.
                            commentsList.clear();
                            commentsList.addAll(result.getResult().getComments());
                            commentsListAdapter.notifyDataSetChanged();
                        } else {
                            if (result.getResult().getComments().size() < count) {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(false);
                            } else {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
                            }
                            commentsList.addAll(result.getResult().getComments());
                            commentsListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getMsg());
                    // A failed load more leaves its page to be asked for again.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        }, getClass().getName());
    }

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
    public void onRefresh(int id) {
        // With page back at 1, the callback clears the list before filling it.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(int id) {
        // Example: after page 2 has loaded, load-more asks for page 3. If that fails, page drops
        // back to 2, so the next load-more asks for 3 again.
        page++;
        getData();
    }
}
