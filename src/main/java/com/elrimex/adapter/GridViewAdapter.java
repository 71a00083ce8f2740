/*
 * Each row recycles gallery_shop_item, and logo and name views are looked up on every call.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.ShopBean;

import java.util.List;

/**
 * The nearby-shop gallery of the categories tab: each shop's logo and name.
 */
public class GridViewAdapter extends BasicAdapter<ShopBean> {

    public GridViewAdapter(List<ShopBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_shop_item, parent, false);
        }
        // The logo goes through App.setShopImage, and the shown name is the shop's user_name.
        App.setShopImage(list.get(position).getLogo(), convertView.findViewById(R.id.shop_logo));
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(list.get(position).getUser_name());
        return convertView;
    }
}
