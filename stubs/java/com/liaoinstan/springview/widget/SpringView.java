/*
 * Small stand-in for the springview library's SpringView (the library is served by no registry
 * here), written from this project's callers: a container around one content view. Pulled down
 * at the content's top, the header shows and a release past the threshold calls
 * OnFreshListener.onRefresh(); pulled up at its bottom, the footer shows and a release calls
 * onLoadmore(). onFinishFreshAndLoad() hides them again.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {

    /** FOLLOW: the content moves with the header or footer. */
    public enum Type {
        /**
         * Only FOLLOW is defined in this stub; the library's Type also has OVERLAP.
         */
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int threshold;
    private final int touchSlop;
    private Type type = Type.FOLLOW;
    private DefaultHeader header;
    private DefaultFooter footer;
    private OnFreshListener listener;
    private boolean enable = true;
    private boolean busy;
    private float downY;
    private int pull;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Accepts only this stub's DefaultHeader, a plain TextView, whereas the library's setHeader
     * accepts any BaseHeader subclass.
     */
    public void setHeader(DefaultHeader header) {
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.TOP));
        move(0);
    }

    public void setFooter(DefaultFooter footer) {
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.BOTTOM));
        move(0);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void onFinishFreshAndLoad() {
        busy = false;
        move(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Shows pull pixels of the header (pull > 0) or of the footer (pull < 0). */
    private void move(int pull) {
        this.pull = pull;
        View content = content();
        if (content != null && type == Type.FOLLOW) {
            content.setTranslationY(pull);
        }
        if (header != null) {
            header.setTranslationY(Math.max(pull, 0) - threshold);
            header.show(pull >= threshold, busy);
        }
        if (footer != null) {
            footer.setTranslationY(threshold + Math.min(pull, 0));
            footer.show(-pull >= threshold, busy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && enable && !busy && content != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1) || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (enable && !busy) {
                    move((int) (ev.getY() - downY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!busy && Math.abs(pull) >= threshold) {
                    busy = true;
                    boolean refresh = pull > 0;
                    move(refresh ? threshold : -threshold);
                    if (listener != null) {
                        if (refresh) {
                            listener.onRefresh();
                        } else {
                            listener.onLoadmore();
                        }
                    }
                    break;
                }
                // fall through
            default:
                if (!busy) {
                    move(0);
                }
        }
        return true;
    }
}
