/*
 * Only inherits the full-height measuring of ListViewForScrollView, so every row shows.
 */
package com.elrimex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 价格/规格列表，放在 ScrollView 里，所有行都显示.
 */
public class RedListView extends ListViewForScrollView {

    public RedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
