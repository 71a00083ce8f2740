/*
 * Small stand-in for the springview library's DefaultHeader (the library is served by no registry
 * here), written from this project's callers: the text above the content while it is pulled down.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Called by SpringView as the pull changes. */
    public void show(boolean ready, boolean busy) {
        setText(busy ? "正在刷新..." : ready ? "松开刷新" : "下拉刷新");
    }
}
