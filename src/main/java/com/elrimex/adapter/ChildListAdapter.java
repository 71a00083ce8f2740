/*
 * Rows use list_category_name_item. Only the row at selectedPosition is marked selected and
 * coloured red_font, and every other row is set back to category_gray. The row view is recycled
 * but its text view is looked up again on each call.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.bean.Second;

import java.util.List;

/**
 * The child categories of one category, one name a row; the selected row is highlighted.
 */
public class ChildListAdapter extends BasicAdapter<Second> {

    /**
     * Starts at -1, so no row is highlighted until one is set.
     */
    private int selectedPosition = -1;

    public ChildListAdapter(List<Second> list, Context context) {
        super(list, context);
    }

    /** The row to highlight; -1 highlights none. */
    public void setSelectedPosition(int position) {
        // Does not redraw. The caller must call notifyDataSetChanged for the highlight to move.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_category_name_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.category_name);
        name.setText(list.get(position).getName());
        // For example, with selectedPosition 2, row 2 gets red_font and rows 0 and 1 get
        // category_gray.
        boolean selected = position == selectedPosition;
        // Both state and colour are set on every call, so a recycled row never keeps an old
        // highlight.
        name.setSelected(selected);
        name.setTextColor(context.getResources().getColor(selected ? R.color.red_font : R.color.category_gray));
        return convertView;
    }
}
