/*
 * Shows a list of shops, each row with a logo, name, star rating, sales count, text and distance
 * read from the FindBean at that position. Rows reuse views through a ViewHolder kept as the
 * view's tag. setData adds a page of results. getShopId and getShopDistance let callers map a
 * tapped row back to its shop's user id and distance.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.FindBean;
import com.elrimex.view.RatingBar;

import java.util.List;

public class FindAdapter extends BasicAdapter<FindBean> {
    private String[] urls = {
            "http://h.hiphotos.baidu.com/image/h%3D200/sign=a219dde79125bc31345d06986ede8de7/a5c27d1ed21b0ef494399077d5c451da80cb3ec1.jpg",
            "http://img2.imgtn.bdimg.com/it/u=887862027,3963570363&fm=11&gp=0.jpg",
            "http://tupian.qqjay.com/tou2/2016/0516/ce8a24d314385e24c54933294ff38b61.jpg",
            "http://img0.imgtn.bdimg.com/it/u=890474990,1685600218&fm=11&gp=0.jpg",
            "http://img2.imgtn.bdimg.com/it/u=3413454958,4293050372&fm=11&gp=0.jpg",
            "http://img5.imgtn.bdimg.com/it/u=2377252699,2080863068&fm=21&gp=0.jpg",
            "http://img4.imgtn.bdimg.com/it/u=2989957929,4078210493&fm=21&gp=0.jpg",
            "http://img2.imgtn.bdimg.com/it/u=3381365801,502068417&fm=21&gp=0.jpg",
            "http://img5.imgtn.bdimg.com/it/u=1264910159,3794834440&fm=21&gp=0.jpg",
            "http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg"};

    public FindAdapter(List<FindBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lv_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a non-empty logo is loaded; otherwise the icon is cleared, with any load still
        // pending for the shop the reused view last showed.
        if (!TextUtils.isEmpty(list.get(position).getLogo())) {
            App.setShopImage(list.get(position).getLogo(), holder.icon);
        } else {
            App.setShopImage(null, holder.icon);
        }
        // The rating bar is display-only: clicks are turned off and half stars are allowed. The
        // value from getStar is then applied through Float.valueOf.
        holder.ratingbar.setmClickable(false);
        holder.ratingbar.halfStar(true);
        holder.ratingbar.setStar(Float.valueOf(list.get(position).getStar()));
        holder.title.setText(list.get(position).getLoginname());
        holder.count.setText("本店销量: " + list.get(position).getShipping_sum());
        holder.addr.setText(list.get(position).getContent());
        // Distance text is the raw value followed by km, with no rounding or unit change.
        holder.distance.setText(list.get(position).getDistances() + "km");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.addr)
        TextView addr;
        @BindView(R.id.distance)
        TextView distance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends when rows already exist, so repeated calls build up pages: 10 shown rows plus a call
     * with 10 gives 20. With no rows the adapter takes datas itself as its list, so later appends
     * also change the caller's list.
     */
    public void setData(List<FindBean> datas) {
        if (getCount() > 0) {
            list.addAll(datas);
        } else {
            this.list = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * position is a row index; an out-of-range index throws from list.get.
     */
    public String getShopId(int position) {
        return list.get(position).getUser_id();
    }

    /**
     * Uses the same row index as getShopId and returns the row's distance as a double.
     */
    public double getShopDistance(int position) {
        return list.get(position).getDistances();
    }
}
