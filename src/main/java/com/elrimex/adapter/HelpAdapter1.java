/*
 * Uses the platform's simple_list_item_1 layout and its text1 view, and shows each Article's
 * title.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.bean.Article;

import java.util.List;

/** The articles of one help group, one title a row. */
public class HelpAdapter1 extends BasicAdapter<Article> {

    public HelpAdapter1(List<Article> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is kept. Only its text is reset.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getTitle());
        return convertView;
    }
}
