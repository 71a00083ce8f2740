/*
 * Shows a product's comments ten per page in a pull-to-refresh list, and swaps in a no-comments
 * layout when the first page is empty. The goods id comes from the fragment arguments in onCreate.
 * onCreateView binds the views, and initData wires the list and fetches page 1. Refresh and
 * load-more only set the page number and call getData. Its callback replaces the list for page 1
 * and appends later pages.
 */
package com.elrimex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.adapter.CommentsListAdapter;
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

/***
 * 新版—商品详情—评价Fragment
 */
public class NewGoodsDetailForEvaluate extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.goods_detail_evaluate_xlist_view)
    XListView goods_detail_evaluate_xlist_view;

    @BindView(R.id.new_detail_no_comments_layout)
    LinearLayout new_detail_no_comments_layout;

    /**
     * Shared instance returned by getInstance and cleared in onDestroy.
     */
    private static NewGoodsDetailForEvaluate instance;
    private NewGoodsDetailActivity mParent; //商品详情Activity
    //商品id
    private String goodId = "";
    //评论列表
    private int page = 1;
    /**
     * Page size sent to the server; a reply shorter than this is taken as the last page.
     */
    private int count = 10;
    /**
     * Holds every loaded page in order; it is cleared only when a page-1 reply arrives.
     */
    private List<Comments> commentsList = new ArrayList<>();
    private CommentsListAdapter commentsListAdapter = null;

    /**
     * One shared instance until it is destroyed with its screen; onCreate restarts at page 1.
     */
    public static NewGoodsDetailForEvaluate getInstance() {
        if (instance == null) {
            instance = new NewGoodsDetailForEvaluate();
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
        if (bundle != null) {
            // If the arguments lack "goodId", getString returns null and goodId becomes null.
            goodId = bundle.getString("goodId");
        }
        page = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_goods_detail_evaluate, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The adapter is created once per view, over commentsList, before the first fetch.
        commentsListAdapter = new CommentsListAdapter(commentsList, getContext());
        goods_detail_evaluate_xlist_view.setAdapter(commentsListAdapter);
        goods_detail_evaluate_xlist_view.setXListViewListener(this, 1);
        // Both pull actions start enabled; the first reply turns load-more off if page 1 is short.
        goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
        goods_detail_evaluate_xlist_view.setPullRefreshEnable(true);
        goods_detail_evaluate_xlist_view.setRefreshTime();
        getData();
    }

    /**
     * Posts goods_id, page and count; the same callback serves the first load, refresh and
     * load-more.
     */
    private void getData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("goods_id", goodId);
        params.add("page", page);
        params.add("count", count);
        Net.post(Constants.GOODS_DETAIL_EVALUATE, params, new CommParser<Evaluate>("data") {
        }, new Net.Callback<Evaluate>() {
            @Override
            public void callback(Result<Evaluate> result) {
                dismissLoading();
                // Both indicators are stopped because the reply does not record which gesture
                // started the request.
                goods_detail_evaluate_xlist_view.stopRefresh();
                goods_detail_evaluate_xlist_view.stopLoadMore();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                    // A failed load more leaves its page to be asked for again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // Only a first page with zero comments swaps the list for the no-comments layout.
                    if (result.getResult().getComments().size() == 0 && page == 1) {
                        new_detail_no_comments_layout.setVisibility(View.VISIBLE);
                        goods_detail_evaluate_xlist_view.setVisibility(View.GONE);
                    } else {
                        goods_detail_evaluate_xlist_view.setVisibility(View.VISIBLE);
                        new_detail_no_comments_layout.setVisibility(View.GONE);
                        // Page 1 replaces the list, so a refresh drops the older pages; later
                        // pages append.
                        if (page == 1) {
                            // Load-more stays on only after a full page: with count 10, a reply of
                            // 10 comments keeps it on and a reply of 7 turns it off.
                            if (result.getResult().getComments().size() < count) {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(false);
                            } else {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
                            }
                            commentsList.clear();
                            commentsList.addAll(result.getResult().getComments());
                            commentsListAdapter.notifyDataSetChanged();
                        } else {
                            // A later page with zero comments lands here too: it appends nothing,
                            // turns load-more off and leaves the list as it was.
                            if (result.getResult().getComments().size() < count) {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(false);
                            } else {
                                goods_detail_evaluate_xlist_view.setPullLoadEnable(true);
                            }
                            commentsList.addAll(result.getResult().getComments());
                            commentsListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }, this.getClass().getName());
    }

    /***
     * 刷新
     */
    @Override
    public void onRefresh(int id) {
        // Refresh starts over from page 1; the earlier pages are dropped when its reply arrives.
        page = 1;
        getData();
    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMore(int id) {
        // The page number advances before the request and goes back if the request fails.
        page++;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next detail screen gets a fresh fragment, not this one with its views and goods.
        instance = null;
    }
}
