/*
 * Shows a single-choice list of options and marks the chosen row with an image and red text. The
 * choose flag is kept on each OrderBean. choose moves that flag from the row stored in index to
 * the tapped row, then refreshes the list.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.bean.OrderBean;

import java.util.List;

public class FindOrdertAdapter extends MyBaseAdapter<OrderBean, ListView> {
    /**
     * Position of the row currently flagged as chosen; it starts at 0, so the first item is
     * treated as chosen until choose moves the flag.
     */
    private int index = 0;//默认选中

    public FindOrdertAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lv_find_ordert, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The look comes only from the bean's flag, so a recycled view always takes the state of
        // the row it now shows.
        if (list.get(position).isChoose()) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.order.setTextColor(context.getResources().getColor(R.color.red_font));
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the text stays aligned across
            // rows.
            holder.orderImg.setVisibility(View.INVISIBLE);
            holder.order.setTextColor(context.getResources().getColor(R.color.address_font_color));
        }
        holder.order.setText(list.get(position).getName());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.orderImg)
        ImageView orderImg;
        @BindView(R.id.order)
        TextView order;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Choosing the current row does nothing. Otherwise, with index 0 and choose(2), item 2 is
     * flagged, item 0 is unflagged, the list redraws and index becomes 2.
     */
    public void choose(int position) {
        if (index != position) {
            list.get(position).setChoose(true);
            list.get(index).setChoose(false);
            notifyDataSetChanged();
            index = position;
        }
    }
}
