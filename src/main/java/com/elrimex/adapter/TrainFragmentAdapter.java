/*
 * Lays goods out two per row in a list, drawing each SearchBean into a left or right goods view.
 * getCount returns the number of rows rather than items, and getView maps row r to items 2r and
 * 2r+1. Tapping either item opens NewGoodsDetailActivity with that item's goods id. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.R;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.bean.SearchBean;
import com.elrimex.view.ViewyiyeGoodsItem;

import java.util.List;

public class TrainFragmentAdapter extends BasicAdapter<SearchBean> {

	public TrainFragmentAdapter(List<SearchBean> list,Context context) {
        super(list,context);
    }

	@Override
	public int getCount() {
		//判断商品数量，显示行数
		int count = list.size()/2;
		// Rounds up so an odd last item still gets a row: 5 items give 5/2 = 2, plus 1 for the
		// remainder, so 3 rows.
		if(list.size()%2 > 0){
			count++;
		}		
		return count;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			convertView= LayoutInflater.from(context).inflate(R.layout.list_goods_item, null);
			holder = new ViewHolder();
			holder.goodsItem1 = convertView.findViewById(R.id.goods1);//显示左边部分的商品
			holder.goodsItem2 = convertView.findViewById(R.id.goods2);//显示右边部分的商品
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//显示左边部分的商品详情
		if(list.size() > position*2){
			holder.goodsItem1.setView(list.get(position*2));
			holder.goodsItem1.setTag(list.get(position*2));
			holder.goodsItem1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id is read from the list when the tap happens, not when the row was
					// bound.
					Intent intent = new Intent(context, NewGoodsDetailActivity.class);
					intent.putExtra("goodId", list.get(position*2).getGoods_id());
					context.startActivity(intent);
				}
			});
		
		}
		
		//显示右边部分的商品详情
		if(list.size() > position*2+1){
			// A recycled row may have hidden this view for an odd last item earlier, so it is made
			// visible again whenever a right item exists.
			holder.goodsItem2.setVisibility(View.VISIBLE);
			holder.goodsItem2.setView(list.get(position*2+1));
			holder.goodsItem2.setTag(list.get(position*2+1));
			holder.goodsItem2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, NewGoodsDetailActivity.class);
					intent.putExtra("goodId", list.get(position*2+1).getGoods_id());
					context.startActivity(intent);
				}
			});
			
		} else{
			// With 5 items, row 2 has only index 4. The right view is made invisible but keeps its
			// space, so the left item keeps its half-width place.
			holder.goodsItem2.setVisibility(View.INVISIBLE);
			//Visible    可见     默认值
			//Invisible  不可见，但是还占位置
			//Gone       不可见 但是不占位置
		}
		
		return convertView;
	}
	
	class ViewHolder{
		private ViewyiyeGoodsItem goodsItem1,goodsItem2;
	}

}
