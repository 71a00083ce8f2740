/*
 * Builds one row per OrderListBean and wires the row's buttons to the hosting OrderListActivity or
 * to other screens. getView reuses a cached ViewHolder, then fills the header, a summary of the
 * first goods entry and the amount. It picks the status text and the buttons from the order's type
 * string, "1" to "4". Cancel and confirm-receipt clicks call back into the activity with the row
 * position. Pay, shop and review clicks start OrderPayActivity, ShopActivity or AppraiseActivity
 * with extras taken from the bean.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.AppraiseActivity;
import com.elrimex.activity.OrderListActivity;
import com.elrimex.activity.OrderPayActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.application.App;
import com.elrimex.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BasicAdapter<OrderListBean> {

	/**
	 * Set only by the three-argument constructor; the button listeners call cancleOrder and
	 * ReceiveOrder on it.
	 */
	private OrderListActivity activity;
	
	public OrderListAdapter(List<OrderListBean> list, Context context) {
		super(list, context);
	}
	public OrderListAdapter(List<OrderListBean> list, Context context,OrderListActivity activity) {
		super(list, context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row gets them back
		// from the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_list_item, null);
			holder = new ViewHolder();
			holder.orderType = convertView.findViewById(R.id.order_type);
			holder.orderNum = convertView.findViewById(R.id.order_num);
			holder.orderStatus = convertView.findViewById(R.id.order_status);
			holder.goodPic = convertView.findViewById(R.id.good_pic);
			holder.goodName = convertView.findViewById(R.id.good_name);
			holder.goodCount = convertView.findViewById(R.id.good_count);
			holder.scoreText = convertView.findViewById(R.id.score_text);
			holder.moneyText = convertView.findViewById(R.id.money_text);
			holder.btnCancle = convertView.findViewById(R.id.btn_cancle);
			holder.btnSubmit = convertView.findViewById(R.id.btn_submit);
			holder.text1 = convertView.findViewById(R.id.text1);
			holder.crowd_text = convertView.findViewById(R.id.crowd_text);
			holder.orderTypeTop = convertView.findViewById(R.id.orderType);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Crowdfunding orders ("raise_money") show crowd_text instead of the order-type label and
		// a fixed "+0" score. Every other order shows the type label and the first goods entry's
		// give_integral.
		if (list.get(position).getExtension_code().equals("raise_money")) {
			holder.crowd_text.setVisibility(View.VISIBLE);
			holder.orderType.setVisibility(View.GONE);
			holder.scoreText.setText("+0");
		} else {
			holder.crowd_text.setVisibility(View.GONE);
			holder.orderType.setVisibility(View.VISIBLE);
			// Constant-first equals, so a null order_type falls through to an empty label instead
			// of throwing.
			if ("0".equals(list.get(position).getOrder_type())) {
				holder.orderType.setText("[普通订单]");
			} else if ("3".equals(list.get(position).getOrder_type())) {
				holder.orderType.setText("[自提订单]");
			} else {
				holder.orderType.setText("");
			}
			holder.scoreText.setText("+" + list.get(position).getGoods_list().get(0).getGive_integral());
		}

		// A positive shop id marks a shop order. For example, "12" shows the shop icon, the right
		// arrow and the login name, and a click opens ShopActivity with that id. A value of 0
		// shows the market label instead.
		if(Integer.valueOf(list.get(position).getOrder_info().getShop_id()) > 0){
			holder.orderTypeTop.setCompoundDrawablesWithIntrinsicBounds(R.drawable.src_order_shop,0,R.drawable.src_arrow_right_gray,0);
			holder.orderTypeTop.setText("优选" + list.get(position).getOrder_info().getLoginname() + "店铺");
			holder.orderTypeTop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopActivity.class);
					intent.putExtra("shopId", list.get(position).getOrder_info().getShop_id());
					context.startActivity(intent);
				}
			});
		}else {
			holder.orderTypeTop.setText("商城订单");
			holder.orderTypeTop.setCompoundDrawablesWithIntrinsicBounds(R.drawable.src_order_market,0,0,0);
			// Clears any shop listener left on a recycled row, so a market order header does
			// nothing on click.
			holder.orderTypeTop.setOnClickListener(null);
		}

		// All goods fields come from index 0, so every order is expected to carry at least one
		// goods entry. A goods_number of 2 shows as "X2".
		App.setShopImage(list.get(position).getGoods_list().get(0).getImg().getUrl(), holder.goodPic);
		holder.goodName.setText(list.get(position).getGoods_list().get(0).getName());
		holder.goodCount.setText("X" + list.get(position).getGoods_list().get(0).getGoods_number());
		holder.orderNum.setText(list.get(position).getOrder_sn());
		holder.moneyText.setText(list.get(position).getTotal_fee());
		// Type "1" labels the amount as payable and every other type labels it as paid.
		if (list.get(position).getType().equals("1")) {
			holder.text1.setText("应付金额:");
		} else {
			holder.text1.setText("实付金额:");
		}
		if (list.get(position).getType().equals("1")) {// 未付款
			holder.orderStatus.setText("待付款");
			holder.btnCancle.setVisibility(View.VISIBLE);
			holder.btnCancle.setText("取消订单");
			holder.btnSubmit.setVisibility(View.VISIBLE);
			holder.btnSubmit.setText("立即支付");

			// The click handlers read list.get(position) when clicked, so they act on whatever
			// bean is at that index at that moment.
			holder.btnCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.cancleOrder(position);
				}
			});

			holder.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The amount and the order id are concatenated with "" so that both reach
					// OrderPayActivity as String extras.
					Intent intent = new Intent();
					intent.putExtra("pay_type", "5");
					intent.putExtra("orderId",
							list.get(position).getOrder_sn());// 这里是订单号
					intent.putExtra("money",
							"" + list.get(position).getOrder_info().getOrder_amount());
					intent.putExtra("subject", list.get(position).getOrder_info().getSubject());
					intent.putExtra("desc", list.get(position).getOrder_info().getDesc());
					intent.putExtra("logId", list.get(position).getOrder_info().getLog_id());
					intent.putExtra("orderIdForWY", list.get(position).getOrder_info().getOrder_id()+"");
					intent.setClass(context, OrderPayActivity.class); 
					context.startActivity(intent);
					
				}
			});
		} else if (list.get(position).getType().equals("2")) {// 已付款待发货(状态显示为待发货)
			holder.orderStatus.setText("待发货");
			// The cancel button is hidden first and shown again only for order_type "3". This
			// keeps a recycled row from carrying over a visible cancel button.
			holder.btnCancle.setVisibility(View.GONE);
			if ("3".equals(list.get(position).getOrder_type())) {
				holder.btnCancle.setText("取消订单");
				holder.btnCancle.setVisibility(View.VISIBLE);
			}
			holder.btnSubmit.setVisibility(View.GONE);
			holder.btnCancle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.cancleOrder(position);
				}
			});
		} else if (list.get(position).getType().equals("3")) {// 已付款待收货(状态显示为待收货)
			holder.orderStatus.setText("待收货");
			holder.btnCancle.setVisibility(View.GONE);
			holder.btnSubmit.setVisibility(View.VISIBLE);
			holder.btnSubmit.setText("确认收货");
			holder.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.ReceiveOrder(position);
				}
			});
		} else if (list.get(position).getType().equals("4")) {// 已收货待评价(状态显示为已收货)
			holder.orderStatus.setText("已收货");
			holder.btnCancle.setVisibility(View.GONE);
			// The label and listener are set while the button stays GONE, so neither is reachable
			// for type "4".
			holder.btnCancle.setText("删除订单");
			holder.btnSubmit.setVisibility(View.VISIBLE);
			holder.btnSubmit.setText("立即评价");

			holder.btnCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.cancleOrder(position);
				}
			});

			holder.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					// The review screen receives only the first goods entry's id.
					intent.putExtra("goodId",
							list.get(position).getGoods_list().get(0).getGoods_id());
					intent.setClass(context, AppraiseActivity.class);
					context.startActivity(intent);

				}
			});
		}

		return convertView;
	}

	/**
	 * Holds the views looked up on inflation; it is stored as the row's tag so that later binds
	 * skip findViewById.
	 */
	class ViewHolder {
		private TextView orderType, orderNum, orderStatus,goodName,text1,goodCount,crowd_text, orderTypeTop;
		private ImageView goodPic;
		private TextView scoreText, moneyText, btnCancle, btnSubmit;
	}

}
