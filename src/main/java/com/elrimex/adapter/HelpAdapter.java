/*
 * Uses the platform's simple_list_item_1 layout and its text1 view, and shows each HelpBean's
 * name.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.bean.HelpBean;

import java.util.List;

/** Help groups, one name a row. */
public class HelpAdapter extends BasicAdapter<HelpBean> {

    public HelpAdapter(List<HelpBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is kept. Only its text is reset.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
