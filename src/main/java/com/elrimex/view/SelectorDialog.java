/*
 * Shows a dialog with one to three option buttons plus a cancel button, built from one inflated
 * layout that is reused across calls. showSelectDialog checks the counts, binds labels and
 * listeners, and shows or hides the second and third buttons with their separator lines. It then
 * sets the content size, positions the window through setShowPosition, and shows the dialog unless
 * the activity is finishing or the dialog is already open.
 */
package com.elrimex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.utils.Utils;

public class SelectorDialog extends Dialog {

    /**
     * Inflated on the first call and kept, so later calls rebind the same buttons.
     */
    private View mSelectorView;
    private Activity mContext = null;
    private LinearLayout deleteView = null;


    public SelectorDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle3);
        mContext = context;
    }

    public void showSelectDialog(int btnNum, String[] texts, View.OnClickListener[] listeners) {
        // A count below one, or one that differs from either array's length, does nothing.
        if (btnNum >= 1 && btnNum == texts.length && btnNum == listeners.length) {
            if (mSelectorView == null) {
                mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_selector, null);
            }
            Button btn_dialog_select1 = mSelectorView.findViewById(R.id.btn_dialog_select1);
            Button btn_dialog_select2 = mSelectorView.findViewById(R.id.btn_dialog_select2);
            Button btn_dialog_select3 = mSelectorView.findViewById(R.id.btn_dialog_select3);
            TextView tv_select_line3 = mSelectorView.findViewById(R.id.tv_select_line3);
            TextView tv_select_line2 = mSelectorView.findViewById(R.id.tv_select_line2);
            Button btn_select_cancel = mSelectorView.findViewById(R.id.btn_select_cancel);

            btn_select_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_dialog_select1.setText(texts[0]);
            btn_dialog_select1.setOnClickListener(listeners[0]);
            // The second button and its line are made visible first, and the branches below hide
            // whatever a smaller count leaves unused, so the reused view never keeps an earlier
            // call's visibility.
            btn_dialog_select2.setVisibility(View.VISIBLE);
            tv_select_line2.setVisibility(View.VISIBLE);
            if (btnNum == 3) {
                btn_dialog_select3.setVisibility(View.VISIBLE);
                tv_select_line3.setVisibility(View.VISIBLE);
                btn_dialog_select3.setText(texts[2]);
                btn_dialog_select3.setOnClickListener(listeners[2]);
                btn_dialog_select2.setText(texts[1]);
                btn_dialog_select2.setOnClickListener(listeners[1]);
            } else if (btnNum == 2) {
                btn_dialog_select3.setVisibility(View.GONE);
                tv_select_line3.setVisibility(View.GONE);
                btn_dialog_select2.setText(texts[1]);
                btn_dialog_select2.setOnClickListener(listeners[1]);
            } else if (btnNum == 1) {
                btn_dialog_select3.setVisibility(View.GONE);
                tv_select_line3.setVisibility(View.GONE);
                tv_select_line2.setVisibility(View.GONE);
                btn_dialog_select2.setVisibility(View.GONE);
            }
            // Content height is 300 dp, converted to pixels by Utils.dip2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(300, mContext));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mSelectorView.setLayoutParams(layoutParams);
            setContentView(mSelectorView);
            setShowPosition();
            // Even when the dialog is already open, the content above has been rebound, so an open
            // dialog picks up the new labels and listeners.
            if (mContext == null || mContext.isFinishing() || isShowing()) {
                return;
            }
            show();
        }
    }

    // 设置dialog弹出位置
    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Vertical offset is the full display height in pixels, read through the activity's window
        // manager.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
    }

}
