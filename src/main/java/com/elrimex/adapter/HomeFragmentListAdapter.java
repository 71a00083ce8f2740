/*
 * ListView adapter for home page sections: each row shows a section title, an icon, a banner
 * image, up to three goods cells and a "next" button. Tapping a goods cell opens the detail screen
 * for that good, and the button opens the goods search screen filtered by the section's id, with a
 * title picked from the row position. Every call inflates a fresh row, so no state from an earlier
 * row has to be cleared.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.SearchGoodsActivity;
import com.elrimex.application.App;
import com.elrimex.bean.HomeBean;

import java.util.HashMap;
import java.util.List;

public class HomeFragmentListAdapter extends BasicAdapter<HomeBean> {

    HashMap<Integer, View> vMap = new HashMap<>();

    public HomeFragmentListAdapter(List<HomeBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is rebuilt every time rather than taken from the recycled view, so each call
        // costs a full inflation and lookup of all sixteen views.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
        holder.title_image = convertView.findViewById(R.id.title_image);
        holder.title_text = convertView.findViewById(R.id.title_text);
        holder.btn_next = convertView.findViewById(R.id.btn_next);
        holder.big_image = convertView.findViewById(R.id.big_image);

        holder.good_cell_name_one = convertView.findViewById(R.id.good_cell_name_one);
        holder.good_cell_price_one = convertView.findViewById(R.id.good_cell_price_one);
        holder.good_cell_photo_one = convertView.findViewById(R.id.good_cell_photo_one);

        holder.good_cell_name_two = convertView.findViewById(R.id.good_cell_name_two);
        holder.good_cell_price_two = convertView.findViewById(R.id.good_cell_price_two);
        holder.good_cell_photo_two = convertView.findViewById(R.id.good_cell_photo_two);

        holder.good_cell_name_three = convertView.findViewById(R.id.good_cell_name_three);
        holder.good_cell_price_three = convertView.findViewById(R.id.good_cell_price_three);
        holder.good_cell_photo_three = convertView.findViewById(R.id.good_cell_photo_three);
        holder.good_cell_one = convertView.findViewById(R.id.good_cell_one);
        holder.good_cell_two = convertView.findViewById(R.id.good_cell_two);
        holder.good_cell_three = convertView.findViewById(R.id.good_cell_three);

        convertView.setTag(holder);
        holder.title_text.setText(list.get(position).getName());
        // The section icon goes into the header image and the logo into the large image.
        App.setImage(list.get(position).getIcon(), holder.title_image);
        App.setImage(list.get(position).getLogo(), holder.big_image);

        // Cells are filled in order by how many goods the section has: with two goods the first
        // two cells get data and listeners, and the third keeps what the layout inflates with and
        // has no click action.
        if (list.get(position).getGoods().size() >= 1) {
            holder.good_cell_name_one.setText(list.get(position).getGoods().get(0).getName());
            holder.good_cell_price_one.setText(list.get(position).getGoods().get(0).getShop_price());
            App.setImage(list.get(position).getGoods().get(0).getImg().getUrl(), holder.good_cell_photo_one);
            holder.good_cell_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The list is read when the cell is tapped, so the id sent is that of the good
                    // at index 0 at that time.
                    intent.putExtra("goodId", list.get(position).getGoods().get(0).getId());
                    intent.setClass(context, NewGoodsDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (list.get(position).getGoods().size() >= 2) {
            holder.good_cell_name_two.setText(list.get(position).getGoods().get(1).getName());
            holder.good_cell_price_two.setText(list.get(position).getGoods().get(1).getShop_price());
            App.setImage(list.get(position).getGoods().get(1).getImg().getUrl(), holder.good_cell_photo_two);
            holder.good_cell_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("goodId", list.get(position).getGoods().get(1).getId());
                    intent.setClass(context, NewGoodsDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        if (list.get(position).getGoods().size() >= 3) {
            holder.good_cell_name_three.setText(list.get(position).getGoods().get(2).getName());
            holder.good_cell_price_three.setText(list.get(position).getGoods().get(2).getShop_price());
            App.setImage(list.get(position).getGoods().get(2).getImg().getUrl(), holder.good_cell_photo_three);
            holder.good_cell_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("goodId", list.get(position).getGoods().get(2).getId());
                    intent.setClass(context, NewGoodsDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }


        // The button sends an empty brandId and keyword, the section id as type, and a title
        // chosen by position; the search screen must read these under the same keys.
        holder.btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("brandId", "");
                intent.putExtra("type", list.get(position).getId());
                String title = "";
                // Only positions 0 to 3 have titles; for position 4 or later no case matches and
                // the title stays empty.
                switch (position) {
                    case 0:
                        title = "VIP直通车";
                        break;
                    case 1:
                        title = "搜乐三折区";
                        break;
                    case 2:
                        title = "搜乐折扣区";
                        break;
                    case 3:
                        title = "搜乐平价区";
                        break;
                }
                intent.putExtra("title", title);
                intent.putExtra("keyword", "");
                intent.setClass(context, SearchGoodsActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Header views first, then one name, price, photo and clickable container for each of the
     * three goods cells.
     */
    class ViewHolder {
        private LinearLayout btn_next;
        private ImageView title_image;
        private ImageView big_image;
        private TextView title_text;

        private TextView good_cell_name_one;
        private TextView good_cell_price_one;
        private ImageView good_cell_photo_one;
        private LinearLayout good_cell_one;

        private TextView good_cell_name_two;
        private TextView good_cell_price_two;
        private ImageView good_cell_photo_two;
        private LinearLayout good_cell_two;

        private TextView good_cell_name_three;
        private TextView good_cell_price_three;
        private ImageView good_cell_photo_three;
        private LinearLayout good_cell_three;
    }
}
