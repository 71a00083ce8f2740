package com.elrimex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.bean.Recommend;
import com.elrimex.utils.StringUtils;

import java.util.List;

/**
 * Adapter for recommended goods, one row per Recommend.
 */
public class RecommandGoodsAdapter extends BasicAdapter<Recommend> {

	public RecommandGoodsAdapter(List<Recommend> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recommand_item, null);
			holder = new ViewHolder();
			holder.goodsPic = convertView.findViewById(R.id.goods_pic);
			holder.goodsName = convertView.findViewById(R.id.goods_name);
			holder.nowPrice = convertView.findViewById(R.id.now_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		App.setImage(list.get(position).getOriginal_img(), holder.goodsPic);
		holder.goodsName.setText(list.get(position).getGoods_name());
		// price text without the trailing unit, with the currency sign and last two characters sized separately
		SpannableString priceText= new SpannableString(StringUtils.substring("￥"+list.get(position).getShop_price(),"","元"));
		// Length of the same trimmed string. For a result of "￥12.50", priceLength is 6 and the second
		// span covers "50". A result shorter than two characters gives a negative start, and
		// setSpan throws.
		int priceLength= StringUtils.substring("￥"+list.get(position).getShop_price(),"","元").length(); 
		// AbsoluteSizeSpan(int) takes pixels, so these sizes do not scale with screen density.
		AbsoluteSizeSpan signSpan= new AbsoluteSizeSpan(20); 
		AbsoluteSizeSpan centsSpan= new AbsoluteSizeSpan(20); 
		// Two separate span objects are needed. Setting one span object twice on a Spannable keeps
		// only the last range.
		priceText.setSpan(signSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		priceText.setSpan(centsSpan,priceLength-2,priceLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.nowPrice.setText(priceText);
		return convertView;
	}

	class ViewHolder {
		private TextView goodsName, nowPrice;
		private ImageView goodsPic;
	}

}
