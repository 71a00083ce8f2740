package com.elrimex.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of T for a list or grid view of type V; subclasses draw the cells.
 */
public abstract class MyBaseAdapter<T, V extends AbsListView> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
