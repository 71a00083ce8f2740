/*
 * Turns each SummerBean of the list into a row that shows only its picture. It reuses any row view
 * the list hands back.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.SummerBean;

import java.util.List;

/**
 * The brand or summer recommendation list: one image a row.
 */
public class ImageAdapter extends BasicAdapter<SummerBean> {

    public ImageAdapter(List<SummerBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_image_item, parent, false);
        }
        // With no view holder, the image view is looked up on every call, and App.setImage then
        // loads the item's getImg URL into it.
        App.setImage(list.get(position).getImg(), convertView.findViewById(R.id.image));
        return convertView;
    }
}
