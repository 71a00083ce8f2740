/*
 * Shows each SearchHistory's name in list order, using the category name row layout, with no
 * sorting of its own.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.SearchHistory;

import java.util.List;

/**
 * The stored search words, newest first, one a row.
 */
public class FindHistoryAdapter extends BasicAdapter<SearchHistory> {

    /**
     * Takes context first, the reverse of BasicAdapter's argument order.
     */
    public FindHistoryAdapter(Context context, List<SearchHistory> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_category_name_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_name)).setText(list.get(position).getHistoryName());
        return convertView;
    }
}
