/*
 * Gives the count, item and id methods over a list and context supplied once, and leaves getView
 * to subclasses.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over a list of T; subclasses draw the rows. */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> list;
    /**
     * Used by subclasses to inflate row layouts and read resources.
     */
    protected Context context;

    public BasicAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow positions rather than items.
        return position;
    }
}
