/*
 * Stacks a header text above a child view, built by the subclass, in a vertical layout, and
 * subclasses also say when that child is at its top or bottom. onInterceptTouchEvent takes a
 * vertical drag away from the child once it passes the touch slop: downward at the top, or upward
 * at the bottom when pull-up loading is on. onTouchEvent then sizes the header to half the drag
 * and, on release, starts a refresh or fires the pull-up callback. While refreshing, drags go to
 * the child and the header stays at threshold height until onPullDownRefreshComplete.
 */
package com.elrimex.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器：上面是下拉头，下面是可刷新的视图 T.
 * 在 T 的顶部向下拉过一定距离后松开，调用 OnRefreshListener.onPullDownToRefresh；
 * 允许上拉加载时，在底部向上拉过一定距离后松开，调用 onPullUpToRefresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    /**
     * 60dp in pixels: the pull, already halved, that starts a refresh or a pull-up load on
     * release.
     */
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled;
    protected boolean refreshing;
    private CharSequence lastUpdated;
    private float downY;
    /**
     * Half the drag distance from downY, set on each move: positive downward, negative upward.
     */
    private int pull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // This runs inside the base constructor, before a subclass's own field initializers, so an
        // override must not depend on them.
        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 makes the child fill all the space below the header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的视图已滚到顶部. */
    protected abstract boolean isReadyForPullDown();

    /** 可刷新的视图已滚到底部. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    protected OnRefreshListener<T> getOnRefreshListener() {
        return listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated = label;
        // Sets the header to its current height again only to redraw the label with the new time.
        showHeader(header.getLayoutParams().height);
    }

    /** 显示下拉头，delayMillis 毫秒后开始刷新. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The refreshing flag is set only when the delayed runnable runs, so a drag before then
        // can still start a refresh of its own.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        showHeader(0);
    }

    protected void startRefreshing() {
        refreshing = true;
        // Holds the header open at threshold height while the refresh runs.
        showHeader(threshold);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void showHeader(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        // Refreshing takes precedence, then the height decides between the release label and the
        // pull label.
        String state = refreshing ? "正在刷新..." : height >= threshold ? "松开刷新" : "下拉刷新";
        header.setText(lastUpdated == null ? state : state + "\n最近更新: " + lastUpdated);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // DOWN always passes through here first, so this is where downY and pull are reset for
            // a new gesture.
            downY = ev.getY();
            pull = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            // && binds tighter than ||. With a slop of 24px, a 30px drag down at the top is taken
            // over, and so is a 30px drag up at the bottom when pull-up loading is on.
            return dy > touchSlop && isReadyForPullDown() || pullLoadEnabled && dy < -touchSlop && isReadyForPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast applies to the difference before the division by 2, so a 361.5px drag
                // becomes 361 and then 180.
                pull = (int) (ev.getY() - downY) / 2;
                if (pull > 0 && !refreshing) {
                    showHeader(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Returning here skips the collapse below, so the header stays at threshold height
                // for the refresh.
                if (!refreshing && pull >= threshold) {
                    startRefreshing();
                    return true;
                } else if (pullLoadEnabled && -pull >= threshold && listener != null) {
                    listener.onPullUpToRefresh(this);
                }
                // fall through
            default:
                // While refreshing, the header is left at threshold height rather than collapsed.
                if (!refreshing) {
                    showHeader(0);
                }
                return true;
        }
    }
}
