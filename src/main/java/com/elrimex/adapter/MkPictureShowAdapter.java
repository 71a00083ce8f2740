/*
 * Adapter for the pictures picked on the appraise screen: each entry is a local file path shown as
 * a square thumbnail with a delete button, and a null entry is a slot with no picture and no
 * delete button. Deleting edits the shared list in place and makes sure it ends with a null slot.
 * Tapping a thumbnail passes its position to the callback.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrimex.R;
import com.elrimex.activity.AppraiseActivity;
import com.elrimex.application.App;
import com.elrimex.utils.Utils;

import java.util.ArrayList;

public class MkPictureShowAdapter extends BaseAdapter {

    private ArrayList<String> listBean;
    private LayoutInflater inflater;
    private Context context;
    private AdapterItemCallBack callBack;
    private AppraiseActivity activity;

    public MkPictureShowAdapter(Context context, ArrayList<String> listBean, AdapterItemCallBack callBack, AppraiseActivity activity) {
        this.context = context;
        this.listBean = listBean;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listBean != null ? listBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listBean != null ? listBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mk_picture_show, null);
            vh = new ViewHolder();
            vh.relAll = convertView.findViewById(R.id.relAll);
            vh.igPicture = convertView.findViewById(R.id.igPicture);
            vh.btnDelete = convertView.findViewById(R.id.btnDelete);
            // Width and height get the same value from Utils.getItemWidth, so each cell is square;
            // this runs only when a row is first inflated.
            int size = Utils.getItemWidth(context, R.dimen.mk_margin_small, R.dimen.mk_margin_small, 4);
            ViewGroup.LayoutParams params = vh.relAll.getLayoutParams();
            params.height = size;
            params.width = size;

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (listBean.get(position) != null) {
            // Entries are plain paths, so the file scheme is added before loading.
            App.setImage("file://" + listBean.get(position), vh.igPicture);
            vh.btnDelete.setVisibility(View.VISIBLE);
        } else {
            vh.igPicture.setImageBitmap(null);
            vh.btnDelete.setVisibility(View.GONE);
        }

        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked cases: [a, b, null] deleting 0 gives [b, null] with nothing added; [a, b,
                // c, d] deleting 1 gives [a, c, d] and then a null slot is appended; a single
                // entry is set to null rather than removed, so the list never becomes empty.
                if (getCount() != 1) {
                    listBean.remove(position);
                } else {
                    listBean.set(0, null);
                }
                if (listBean.get(listBean.size() - 1) != null) {
                    listBean.add(null);
                }
                notifyDataSetChanged();
            }
        });
        vh.igPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The int position is boxed to an Integer for the Object parameter.
                callBack.ItemReplyClick(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView igPicture;
        Button btnDelete;
        RelativeLayout relAll;
    }

    public interface AdapterItemCallBack {
        void ItemReplyClick(Object object);
    }
}
