/*
 * Adds left-swipe deletion to a list: a horizontal left swipe on a row opens a popup beside that
 * row, and tapping its button reports the row's position through OnDeleteCallback. A press records
 * its start point and the row under it in fields. A move decides whether the gesture is a
 * horizontal swipe and, if so, cancels the list's own handling. A release opens the popup when the
 * swipe went left. While canDelete is false, onTouchEvent returns false without any of this or the
 * list's own handling.
 */
package com.elrimex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.elrimex.R;

/**
 * ListView 添加单个Item删除功能.
 */
public class DeleteListView extends XListView {
    private boolean canDelete = true; // 是否允许删除,用于事件拦截
    /**
     * Minimum travel in pixels before a move counts as a swipe, taken from the platform touch
     * slop.
     */
    private int mSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Position under the last press, as given by pointToPosition; it is later passed to onDelete.
     */
    private int mDownPosition;
    private View mDownView;
    private int mViewWidth;
    private int mViewHeight;
    private VelocityTracker mVelocityTracker;
    /**
     * Set when a move passes the horizontal threshold; cleared on the next release that finds a
     * row and tracker.
     */
    private boolean mSwiping;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    private OnDeleteCallback onDeleteCallback;

    public DeleteListView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DeleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDelete) {
            return false;
        } else {
            // Press and release still fall through to the list's own handling below; moves return
            // handleActionMove's result instead.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleActionDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    return handleActionMove(ev);
                case MotionEvent.ACTION_UP:
                    handleActionUp(ev);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置删除的回调接口
     *
     * @param onDeleteCallback
     */
    public void setOnItemDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    // 处理ActionDown事件
    private void handleActionDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
        // A press outside the rows must not swipe the row of an earlier press.
        mDownView = null;

        // When the list has exactly two headers, a press on the first visible row never starts a
        // swipe.
        if (mDownPosition != INVALID_POSITION && !(getHeaderViewsCount() == 2 && getFirstVisiblePosition() == mDownPosition)) {
            // Child index is relative to the first visible position: position 7 with first visible
            // 5 gives child 2.
            mDownView = getChildAt(mDownPosition - getFirstVisiblePosition());
            if (mDownView != null) {
                mViewWidth = mDownView.getWidth();
                mViewHeight = mDownView.getHeight();
            }
            mVelocityTracker = VelocityTracker.obtain();
            mVelocityTracker.addMovement(ev);
        }
    }

    // 处理ActionMove事件
    private boolean handleActionMove(MotionEvent ev) {
        boolean handled = true;

        // Without a row from the press, moves go to the list as usual.
        if (mVelocityTracker == null || mDownView == null) {
            handled = super.onTouchEvent(ev);
        } else {
            float deltaX = ev.getX() - mDownX;
            float deltaY = ev.getY() - mDownY;

            // A swipe needs more than slop horizontally and less than slop vertically from the
            // press point: with slop 16, moving 30 right and 5 down qualifies.
            if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < mSlop) {
                mSwiping = true;
                // The cancel copy goes back through onTouchEvent, matches no case, and reaches the
                // list so it drops its own press and scroll state.
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                        | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                onTouchEvent(cancelEvent);
            }
            // Once swiping, moves are reported handled without reaching the list, so it does not
            // scroll.
            if (!mSwiping) {
                handled = super.onTouchEvent(ev);
            }
        }
        return handled;
    }

    // 处理ActionUp事件
    private void handleActionUp(MotionEvent ev) {

        if (mVelocityTracker != null && mDownView != null && mSwiping) {
            // The popup appears only when the release is left of the press and horizontal travel
            // exceeds vertical; right swipes just end the swipe.
            if ((ev.getX() < mDownX) && (Math.abs(ev.getX() - mDownX) > (Math.abs(ev.getY() - mDownY)))) {
                showDeletePopup();
            }
            mSwiping = false;
        }
    }

    // 弹出删除的popupwindow
    private void showDeletePopup() {
        View deleteView = inflater.inflate(R.layout.layout_popupwindow, null);
        deleteView.findViewById(R.id.popupwindow_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onDeleteCallback != null) {
                    // Reports the position stored by the last press.
                    onDeleteCallback.onDelete(DeleteListView.this, mDownPosition);
                }
            }
        });
        // Measured unconstrained so its natural size is known before placing it.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        deleteView.measure(w, h);
        int height = deleteView.getMeasuredHeight();
        int width = deleteView.getMeasuredWidth();
        popupWindow = new PopupWindow(deleteView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // x aligns the popup's right edge with the row's right edge; y lifts it to sit vertically
        // centred on the row. For a 120-high row and a 60-high popup, y = -(120 - 30) = -90, which
        // puts its top 30 below the row top.
        popupWindow.showAsDropDown(mDownView, mViewWidth - width, -(mViewHeight - (mViewHeight - height) / 2));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public static interface OnDeleteCallback {
        public void onDelete(AdapterView<?> parent, int position);
    }
}
