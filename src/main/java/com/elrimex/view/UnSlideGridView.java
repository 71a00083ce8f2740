/*
 * Only inherits the full-height measuring of GridViewForScrollView, so every cell shows.
 */
package com.elrimex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滑动的 GridView：按全部格子的高度测量.
 */
public class UnSlideGridView extends GridViewForScrollView {

    public UnSlideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
