/*
 * Small stand-in for the springview library's DefaultFooter (the library is served by no registry
 * here), written from this project's callers: the text below the content while it is pulled up.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Called by SpringView as the pull changes. */
    public void show(boolean ready, boolean busy) {
        setText(busy ? "正在加载..." : ready ? "松开加载" : "上拉加载");
    }
}
