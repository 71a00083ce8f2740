/*
 * Gives the pull-to-refresh base a ListView and watches that list's scrolling to load more. When
 * scroll loading is on and the last row comes into view, onPullUpToRefresh is posted once, and no
 * further load starts until onPullUpRefreshComplete. setHasNoMoreData stops loading until the next
 * pull-down refresh resets it. The top and bottom checks tell the base class when a pull may
 * begin.
 */
package com.elrimex.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的 ListView. 允许滚动加载时，列表末尾有一行"加载更多"，滚到它时调用 onPullUpToRefresh.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private TextView footer;
    private boolean scrollLoadEnabled;
    private boolean loading;
    private boolean hasMoreData = true;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView lv = getRefreshableView();
        // An empty list counts as ready. Otherwise the first row must be position 0 with its top
        // at or below the top padding, meaning fully scrolled up.
        return lv.getChildCount() == 0 || lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView lv = getRefreshableView();
        // An empty list counts as ready. Otherwise the last item must be in view with its bottom
        // at or above the bottom padding.
        return lv.getChildCount() == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1
                && lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        if (enabled && footer == null) {
            // The footer is created on the first enable only; later calls just show or hide it.
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            // The vertical padding is 30 raw pixels, not scaled by density.
            footer.setPadding(0, 30, 0, 30);
            footer.setText("加载更多");
            getRefreshableView().addFooterView(footer, null, false);
        }
        if (footer != null) {
            footer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setHasNoMoreData(String text) {
        hasMoreData = false;
        if (footer != null) {
            footer.setText(text);
        }
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        // The no-more-data text is left in place once it has been set.
        if (footer != null && hasMoreData) {
            footer.setText("加载更多");
        }
    }

    @Override
    protected void startRefreshing() {
        // 重新刷新后又可以加载后面的页
        hasMoreData = true;
        // Clears the loading flag as well, so a load cut short by this refresh does not block the
        // next one.
        onPullUpRefreshComplete();
        super.startRefreshing();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListView lv = (ListView) view;
        // The header and footer rows alone do not count as data, so an empty list never triggers a
        // load.
        boolean hasRows = totalItemCount > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
        if (scrollLoadEnabled && hasMoreData && !loading && !refreshing && hasRows && getOnRefreshListener() != null
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            // The footer is not null here, because scrollLoadEnabled is only true after
            // setScrollLoadEnabled has created it.
            footer.setText("正在加载...");
            // Posting runs the listener after the current scroll callback returns instead of
            // inside it; the loading flag is already set, so repeated scroll events post nothing
            // more.
            post(new Runnable() {
                @Override
                public void run() {
                    getOnRefreshListener().onPullUpToRefresh(PullToRefreshListView.this);
                }
            });
        }
    }
}
