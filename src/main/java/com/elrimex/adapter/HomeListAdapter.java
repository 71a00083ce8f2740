/*
 * Uses the same list_category_name_item row as ChildListAdapter, but without its selection
 * highlight. The row's text is the CategoryBean name.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.CategoryBean;

import java.util.List;

/**
 * The top-level categories of the categories tab, one name a row.
 */
public class HomeListAdapter extends BasicAdapter<CategoryBean> {

    public HomeListAdapter(List<CategoryBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is kept. Only its text is reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_category_name_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_name)).setText(list.get(position).getName());
        return convertView;
    }
}
