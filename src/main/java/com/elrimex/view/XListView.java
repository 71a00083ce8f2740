/*
 * Adds pull-down refresh and load-more to a list: a header text whose height follows the finger,
 * and a footer text that starts loading. onTouchEvent resizes the header while the list is at its
 * top. On release it either starts a refresh with the header held at threshold height or collapses
 * the header. Both actions call IXListViewListener with the id given at registration. The
 * refreshing and loading flags block new requests until the caller calls stopRefresh or
 * stopLoadMore.
 */
package com.elrimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.utils.TimeUtils;

/**
 * ListView 下拉刷新、上拉加载更多.
 * Adds exactly one header row of its own (position 0) before any header the caller adds, and one
 * footer row that shows "加载更多" while loading more is enabled.
 */
public class XListView extends ListView {

    private TextView headerText;
    private TextView footerText;
    private IXListViewListener listener;
    /**
     * Handed back unchanged in each callback.
     */
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;
    /**
     * -1 means no finger movement is being tracked; it is reset on every release or cancel.
     */
    private float lastY = -1;
    private float downY;
    /**
     * Set once a move has resized the header, so the following release is turned into a cancel for
     * the list.
     */
    private boolean pulling;
    /**
     * 60dp in pixels: the header height needed to refresh on release and the upward drag needed to
     * load more.
     */
    private int threshold;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        // Height 0 keeps the header hidden until a pull makes it taller.
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setMinHeight(threshold * 2 / 3);
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        // Puts the idle footer label in place before the footer is first shown.
        stopLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            // Collapses a header that is showing; a refresh already running keeps its refreshing
            // flag.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Hiding the footer and clearing the flag together mean neither a tap nor an upward drag
        // can start loading.
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 记录刷新时间（当前时间），显示在下拉头里. */
    public void setRefreshTime() {
        refreshTime = TimeUtils.getCurrentTimeInString();
        // Sets the header to its current height again only to redraw the label with the new time.
        setHeaderHeight(getHeaderHeight());
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("加载更多");
    }

    private void startLoadMore() {
        // Once loading starts, further taps and drags do nothing until stopLoadMore clears the
        // flag.
        if (pullLoadEnable && !loading) {
            loading = true;
            footerText.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore(listenerId);
            }
        }
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // The clamp stops an upward drag from making the height negative.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        // Refreshing takes precedence, then the height decides. With threshold 180px, a height of
        // 200 shows the release label and a height of 100 shows the pull label.
        String state = refreshing ? "正在刷新..." : height >= threshold ? "松开刷新" : "下拉刷新";
        headerText.setText(refreshTime == null ? state : state + "\n最近更新: " + refreshTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // When no DOWN was seen since the last release, the first move starts tracking
                // here.
                if (lastY == -1) {
                    lastY = downY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // 在顶部向下拉，或下拉头已露出时，改变下拉头的高度而不滚动列表
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    // The header changes by half the finger movement. At density 3, a 360px drag
                    // gives 180px, exactly the threshold; dragging up shrinks a header that is
                    // showing.
                    setHeaderHeight(getHeaderHeight() + (int) (dy / 2));
                    pulling = true;
                    // Returning true without calling super keeps the list from scrolling while the
                    // header is being resized.
                    return true;
                }
                break;
            default:
                // This branch handles UP, CANCEL and any other action, but only UP can start a
                // refresh or load more.
                boolean up = ev.getAction() == MotionEvent.ACTION_UP;
                if (!refreshing && getHeaderHeight() > 0) {
                    if (up && getHeaderHeight() >= threshold) {
                        refreshing = true;
                        // The header stays at threshold height for the whole refresh, until
                        // stopRefresh.
                        setHeaderHeight(threshold);
                        if (listener != null) {
                            listener.onRefresh(listenerId);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (up && downY - ev.getY() >= threshold && getLastVisiblePosition() == getCount() - 1) {
                    // 上拉到底部，露出"加载更多"时松开
                    startLoadMore();
                }
                lastY = -1;
                if (pulling) {
                    // 下拉手势不当作点击列表项
                    pulling = false;
                    // The list gets a cancel instead of the release, so it clears its pressed
                    // state and starts no item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新、上拉加载的回调；id 是 setXListViewListener 时给的值.
     */
    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}
