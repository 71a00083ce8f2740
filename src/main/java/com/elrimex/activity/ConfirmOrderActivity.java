/*
 * Runs a single-item checkout screen: it loads the user's default delivery address, obtains a cart
 * record id, asks the server for the order details, and shows price, shipping, balance, coupon and
 * points. The requests chain getAddress to getMoney to checkOrder (crowdfunding orders skip
 * getMoney and reuse the intent's rec_id), while getSinceAddress fills the pickup-point list
 * shared with the adapter. The fields price, count, fee, surplus, coupon and shipId are the shared
 * state from which every handler recomputes the displayed total. The quantity buttons, the
 * delivery and pickup popups, and the balance, coupon and address pickers started for a result
 * each update that state. submit posts the order and opens either the payment screen or the
 * success screen, depending on whether the server's order amount is zero.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.SinceAddressListAdapter;
import com.elrimex.application.App;
import com.elrimex.application.AppManager;
import com.elrimex.bean.AddressBean;
import com.elrimex.bean.ConfirmOrderDetails;
import com.elrimex.bean.OrderDetailGood;
import com.elrimex.bean.OrderInfo;
import com.elrimex.bean.RecId;
import com.elrimex.bean.Shipping;
import com.elrimex.bean.SinceList;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.LoadingDialog;
import com.elrimex.view.MaterialDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Implements OnClickListener so that one switch in onClick serves every tappable row registered in
 * setListener.
 */
public class ConfirmOrderActivity extends BaseActivity implements OnClickListener{
	/**
	 * Holds the editable quantity as text; the minus and plus handlers parse it back and submit
	 * sends it as goods_number, so it must always hold a plain integer.
	 */
	private TextView text_count;
	private ImageView btn_minus,btn_plus;
	private RelativeLayout parent,no_address_btn;
	private RelativeLayout address_lay_btn;//有地址
	
	/**
	 * Backed by sinceLists; built in getAddress before getSinceAddress runs, because that
	 * request's callback calls notifyDataSetChanged on it.
	 */
	private SinceAddressListAdapter sinceAddressListAdapter;
	
	private LoadingDialog loading = null;
	MaterialDialog mMaterialDialog;
	private ImageView goodPic;
	private TextView goodName,goodPrice,goodCount,payType,sendType,
	addressText,sendMoney,ticketText,balanceText,scoreText,availableBalance,
	availableTicket,orderCount,orderMoney,totalMoney,telNum,txt_buy_now;
	private EditText messageText;
	private RelativeLayout payLay,sendLay,addressLay,balanceLay,ticketLay;
	private ImageView btnBack;
	private RelativeLayout buyNow;
	/**
	 * Both popups are created lazily the first time they are opened and are reused afterwards.
	 */
	private PopupWindow payWindow,sendWindow;
	private String orderId="";
	private TextView nameText,locationText;
	/**
	 * Id of the chosen delivery address, empty until getAddress finds one or the address picker
	 * returns; checkOrder and submit send it as address_id.
	 */
	private String addressId = "";
	/**
	 * Amounts available to the user, parsed from the checkOrder reply and handed to the balance
	 * and coupon pickers.
	 */
	private double balance = 0.0,ticket= 0.0;
	/**
	 * recId names the cart record the order is built from; payId is sent as pay_id and forwarded
	 * as pay_type; shipId is "5" for express or "6" for pickup, and every total recomputation
	 * branches on it.
	 */
	private String recId = "",payId = "5",shipId = "5",shipping_fee ="";
	/**
	 * districtId is the district of the chosen address and filters the pickup-point request.
	 */
	private String integral = "",districtId="";
	/**
	 * Coupon and balance amounts actually applied, taken from the pickers' results; both are
	 * subtracted from every total.
	 */
	private double coupon = 0.0,surplus = 0.0;
	/**
	 * price is the unit price of the first goods entry and fee is the express fee; the express
	 * total is price*count+fee-surplus-coupon, and the pickup total omits fee, e.g. 12.5*2+8-0-5 =
	 * 28.
	 */
	private double money = 0.0,price =0.0,fee = 0.0; 
	/**
	 * Quantity; checkOrder sets it from the intent's number, and the minus and plus buttons change
	 * it.
	 */
	private int count =0;
	/**
	 * True only when is_goods_type is "three"; the coupon row is usable only when this is true.
	 */
	private boolean isThree = false;
	private List<AddressBean> addressBeanList = new ArrayList<AddressBean>();
	/**
	 * Id of the chosen pickup point; submit refuses a pickup order while it is empty.
	 */
	private String agent_user_id = "";
	private int flow_type = 0;//普通订单为0，众筹为5
	/**
	 * Goods id from the checkOrder reply, compared in the buy_now handler to decide whether the
	 * agreement dialog is shown.
	 */
	private String goodId = "";
	/**
	 * Pickup points. The same list instance is held by the adapter, so it is cleared and refilled
	 * in place rather than replaced.
	 */
	private List<SinceList> sinceLists = new ArrayList<SinceList>();
	
	@Override
	public void initView() {
		// Binds every view before any request starts, since all the network callbacks write into
		// these views.
		setContentView(R.layout.activity_order_confirm);
		loading = new LoadingDialog(this);
		txt_buy_now = findView(R.id.txt_buy_now);
		address_lay_btn = findView(R.id.address_lay_btn);
		no_address_btn = findView(R.id.no_address_btn);
		parent = findView(R.id.parent);
		text_count = findView(R.id.text_count);
		btn_minus = findView(R.id.btn_minus);
		btn_plus = findView(R.id.btn_plus);
		nameText = findView(R.id.name_text);
		telNum = findView(R.id.tel_num);
		locationText = findView(R.id.location_text);
		goodPic = findView(R.id.good_pic);
		goodName =findView( R.id.good_name);
		goodPrice = findView(R.id.good_price);
		goodCount = findView(R.id.good_count);
		payType = findView(R.id.pay_type);
		sendType =findView(R.id.send_type);
		addressText =findView(R.id.address_text);
		sendMoney =findView(R.id.send_money);
		ticketText =findView(R.id.ticket_text);
		balanceText =findView(R.id.balance_text);
		scoreText = findView(R.id.score_text);
		messageText =findView(R.id.message_text);
		availableBalance = findView(R.id.available_balance);
		availableTicket = findView(R.id.available_ticket);
		orderCount = findView(R.id.order_count);
		orderMoney = findView(R.id.order_money);
		btnBack = findView(R.id.btn_back);
		payLay = findView(R.id.pay_lay);
		sendLay = findView(R.id.send_lay);
		addressLay = findView(R.id.address_lay);
		balanceLay = findView(R.id.balance_lay);
		ticketLay = findView(R.id.ticket_lay);
		buyNow = findView(R.id.buy_now);
		totalMoney = findView(R.id.total_money);
	
		// rec_id is read only when present, so recId otherwise stays empty; the crowdfunding path
		// sends this value to checkOrder, while the normal path overwrites it in getMoney.
		if (getIntent().getStringExtra("rec_id") != null) {
			recId = getIntent().getStringExtra("rec_id");
		}
		// Starts the request chain that loads the address, the cart record and the order details.
		getAddress();

	}

	/**
	 * Asks for the user's default address, then continues to the pickup list and the order-detail
	 * requests.
	 */
	private void getAddress() {
		// The loading dialog opened here stays up through getMoney and is closed in the checkOrder
		// callback, or here when this request fails.
		showLoading();
		RequestParams requestParams = new RequestParams();
		requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
		requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
		requestParams.add("type", "default");
		// The reply's data array is parsed into AddressBean objects.
		Net.post(Constants.ADD_ADDRESS_LIST, requestParams,
				new ListParser<AddressBean>("data") {
				}, new Net.Callback<List<AddressBean>>() {
					@Override
					public void callback(Result<List<AddressBean>> result) {
						if(result.getStatus()!=1) {
							dimissLoading();
							ToastUtils.showToast(result.getMsg());
						} else {
							addressBeanList.addAll(result.getResult());

							if (addressBeanList.size() != 0) {//有地址
								{
									// The first returned entry is taken as the delivery address;
									// its district later filters the pickup points.
									AddressBean addressBean = addressBeanList.get(0);
									nameText.setText(addressBean.getConsignee());
									telNum.setText(addressBean.getTel());
									locationText.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress());
									addressId = addressBean.getId();
									districtId = addressBean.getDistrict();
								}
							} else {//没有默认地址
									// With no address the filled address row is hidden and the
									// add-address row is shown instead; both rows open the same
									// picker.
									address_lay_btn.setVisibility(View.GONE);
									no_address_btn.setVisibility(View.VISIBLE);
							}
							// The adapter must exist before getSinceAddress, whose callback
							// notifies it.
							sinceAddressListAdapter = new SinceAddressListAdapter(sinceLists,ConfirmOrderActivity.this);
							getSinceAddress();
							// getBoolean returns false when the extra is absent, so only an
							// explicit crowdfunding flag skips cart creation and uses flow_type 5
							// with the intent's rec_id.
							if(!getIntent().getExtras().getBoolean("is_crowd_funding")) {
								getMoney();
							} else {
								flow_type = 5;
								checkOrder();
							}

						}

					}
				},getClass().getName());
	}
	
	
	/**
	 * Creates a cart entry from the intent's goodId, number and spec; the returned rec_id becomes
	 * recId, and checkOrder then runs with flow_type 0. On failure only a toast is shown.
	 */
	private void getMoney() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
		requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
		requestParams.add("goods_id", getIntent().getExtras().getString("goodId"));
		requestParams.add("number", getIntent().getExtras().getString("number"));
		requestParams.add("spec", getIntent().getExtras().getString("spec"));
		Net.post(Constants.CART_CREATE, requestParams,
				new CommParser<RecId>("data") {
				}, new Net.Callback<RecId>() {
					@Override
					public void callback(Result<RecId> result) {
						if(result.getStatus()!=1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							recId = result.getResult().getRec_id();
							flow_type = 0;
							checkOrder();
						}
						
					}
				},getClass().getName());
	}
	
	
	/**
	 * Fetches the order details for the current address and cart record, then fills the goods row,
	 * the available balance and coupon amounts, the points, the shipping fee and the total.
	 */
	private void checkOrder() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("flow_type", flow_type);
		requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
		requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
		requestParams.add("address_id", addressId);
		requestParams.add("rec_id", recId);
		Net.post(Constants.CHECK_ORDER, requestParams,
				new CommParser<ConfirmOrderDetails>("data") {
				}, new Net.Callback<ConfirmOrderDetails>() {
					@Override
					public void callback(Result<ConfirmOrderDetails> result) {
						// Closes the loading dialog opened in getAddress, whether the request
						// succeeded or not.
						dimissLoading();
						if(result.getStatus()!=1) {
							ToastUtils.showToast(result.getMsg());
						} else {
							//商品数量
							count = Integer.parseInt(getIntent().getExtras().getString("number"));
							price = Double.parseDouble(result.getResult().getGoods_list().get(0).getGoods_price());
							orderCount.setText("共计"+result.getResult().getGoods_list().get(0).getGoods_number()+"件商品");
							//商品图片
							App.setImage(result.getResult().getGoods_list().get(0).getGoods_img(),goodPic);
							goodName.setText(result.getResult().getGoods_list().get(0).getGoods_name());
							goodCount.setText("X"+getIntent().getExtras().getString("number"));
							text_count.setText(""+getIntent().getExtras().getString("number"));
							goodPrice.setText(result.getResult().getGoods_list().get(0).getGoods_price());
							//余额 
							balance = Double.parseDouble(result.getResult().getAgent().getUser_money());
							
							//购物券
							ticket = Double.parseDouble(result.getResult().getYour_coupon());
							availableBalance.setText("可使用余额￥"+result.getResult().getAgent().getUser_money());
							availableTicket.setText("可使用购物券￥"+result.getResult().getYour_coupon());
							// Points equal the number times the score extra, e.g. "3" and 2.5 give
							// "7.5".
							scoreText.setText(""+Integer.parseInt(getIntent().getExtras().getString("number"))*getIntent().getExtras().getDouble("score"));
							integral = String.valueOf(result.getResult().getGoods_list().get(0).getIntegral());
							addressText.setText(result.getResult().getAgent().getAgent_address());
							
							// Crowdfunding orders carry no shipping fee.
							if(getIntent().getExtras().getBoolean("is_crowd_funding")) {
								shipping_fee = "0.0";
								fee = 0.0;
								// new BigDecimal(double) keeps the double's exact binary value,
								// and setScale(2, HALF_UP) rounds it for display, e.g. 0.1*3 =
								// 0.30000000000000004 becomes "0.30".
								BigDecimal bd = new BigDecimal(price*count+fee - surplus - coupon);
								bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
								orderMoney.setText("￥"+bd);
								totalMoney.setText("￥"+bd);
							} else {
								//快递费用
								if(result.getResult().getGoods_list().get(0).getIs_shipping().equals("")) {//如果为空，则是免邮
									shipping_fee = "0.0";
									fee = 0.0;
								}else{
									// Otherwise the fee is taken from the first shipping_list
									// entry and parsed to a double.
									shipping_fee = result.getResult().getShipping_list().get(0).getShipping_fee();
									fee = Double.parseDouble(shipping_fee);
								}

								// With courier "1" the order starts as pickup: shipId becomes 6
								// and the fee is left out of the total, but fee keeps its value so
								// that choosing express later adds it back, e.g. 12.5*2 shows
								// 25.00 rather than 33.00.
								if(getIntent().getExtras().getString("courier").equals("1")) {//自提件
									sendType.setText("上门自提");
									shipId = "6";
									addressLay.setVisibility(View.VISIBLE);
									// Reloads the pickup points so that the now-visible pickup row
									// has choices.
									getSinceAddress();
									sendMoney.setText("0");
									BigDecimal bd = new BigDecimal(price*count - surplus - coupon);
									bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
									orderMoney.setText("￥"+bd);
									totalMoney.setText("￥"+bd);
								} else {
									// Express total, e.g. price 12.5, count 2, fee 8 with nothing
									// applied gives "33.00".
									sendMoney.setText(shipping_fee);
									BigDecimal bd = new BigDecimal(price*count+fee - surplus - coupon);
									bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
									orderMoney.setText("￥"+bd);
									totalMoney.setText("￥"+bd);
								}
							}
							goodId = result.getResult().getGoods_list().get(0).getGoods_id();

						}
						
					}
				},getClass().getName());
	}
	
	//获取自提点列表
	private void getSinceAddress() {
		// Loads the pickup points for districtId and the intent's goods id; it is called after the
		// address loads, for courier-"1" goods, and after a new address is chosen, so the list
		// follows the current district.
		showLoading();
		RequestParams params = new RequestParams();
		params.add("uid", Utils.getUserInfo(this).getSession().getUid());
		params.add("sid", Utils.getUserInfo(this).getSession().getSid());
		params.add("district",districtId);
		params.add("goods_id", getIntent().getExtras().getString("goodId"));
		Net.post(Constants.ORDER_SINCELIST, params, new ListParser<SinceList>("data") {
		}, new Net.Callback<List<SinceList>>() {
			@Override
			public void callback(Result<List<SinceList>> result) {
				dimissLoading();

				if (result.getStatus()!=1){
					ToastUtils.showToast(result.getMsg());
				}else{
					// Cleared before refilling so repeated calls do not duplicate entries.
					sinceLists.clear();
					if (result.getResult().size()>0){
						// The delivery row is enabled only for "three" goods when pickup points
						// exist; an empty list disables it and hides the pickup-point row.
						if(getIntent().getExtras().getString("is_goods_type").equals("three")) {//三级商品才能自提
							sendLay.setEnabled(true);
						} else {
							sendLay.setEnabled(false);//其他情况不能自提
						}
						sinceLists.addAll(result.getResult());
						sinceAddressListAdapter.notifyDataSetChanged();

					}else{
						sendLay.setEnabled(false);
						addressLay.setVisibility(View.GONE);
					}

				}

			}
		},getClass().getName());
	}
	
	
	/**
	 * Shows the pickup-point list as a bottom popup; choosing a row records the pickup point and
	 * shows its address.
	 */
	private void showAddresspop() {
		View view = LayoutInflater.from(this).inflate(R.layout.pay_popwindow, null);
		// The window and its settings are built only on the first call; later calls reuse the same
		// window.
		if (payWindow == null) {
			payWindow = new PopupWindow(this);
			payWindow.setBackgroundDrawable(new BitmapDrawable());
			payWindow.setTouchable(true);
			payWindow.setOutsideTouchable(true);
			payWindow.setContentView(view);
			payWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			payWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ImageView btn_cancle = view.findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				payWindow.dismiss();
			}
		});
		ListView listView = view.findViewById(R.id.address_list);
		listView.setAdapter(sinceAddressListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped row as selected in the adapter so it is highlighted on redraw.
				sinceAddressListAdapter.setSelectedItem(position);
				sinceAddressListAdapter.notifyDataSetChanged();
				if (sinceLists.size()!=0){
					// The stored id is what submit requires before placing a pickup order.
					agent_user_id = sinceLists.get(position).getId();
				}else {
					agent_user_id ="";
				}
				addressText.setText(sinceLists.get(position).getDizhi());
				payWindow.dismiss();
			}
		});

		// 关闭时恢复窗口透明度
		payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		payWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		payWindow.update();
	}
	
	/**
	 * Shows the delivery-method popup; express and pickup each set shipId and redraw the total for
	 * that method.
	 */
	private void showSendpop() {
		View view = LayoutInflater.from(this).inflate(R.layout.send_popwindow, null);
		if (sendWindow == null) {
			sendWindow = new PopupWindow(this);
			sendWindow.setBackgroundDrawable(new BitmapDrawable());
			sendWindow.setTouchable(true);
			sendWindow.setOutsideTouchable(true);
			sendWindow.setContentView(view);
			sendWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			sendWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ImageView btnCancle = view.findViewById(R.id.btn_cancle);
		btnCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendWindow.dismiss();
			}
		});
		RelativeLayout normal_btn = view.findViewById(R.id.normal_send_btn);
		normal_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Express adds fee back into the total. A negative result shows a toast and ￥0,
				// e.g. price 10, count 1, fee 8 and surplus 20 give -2.
				shipId = "5";
				sendMoney.setText(""+fee);
				if(price*count+fee-coupon-surplus > 0) {
					BigDecimal bd = new BigDecimal(price*count+fee - coupon - surplus);
					bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
					orderMoney.setText("￥"+bd);
					totalMoney.setText("￥"+bd);
				} else if(price*count+fee - coupon -surplus == 0) {
					orderMoney.setText("￥0");
					totalMoney.setText("￥0");
				} else {
					ToastUtils.showToast("亲,多付了哟!");
					orderMoney.setText("￥0");
					totalMoney.setText("￥0");
				}
				sendType.setText("普通快递");
				// Express needs no pickup point, so the pickup row is hidden.
				addressLay.setVisibility(View.GONE);
				sendWindow.dismiss();
			}
		});
		RelativeLayout car_btn = view.findViewById(R.id.car_btn);
		car_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pickup shows the pickup row so a point can be chosen, and its total leaves out
				// fee.
				addressLay.setVisibility(View.VISIBLE);
				shipId = "6";
				sendMoney.setText("0");
				if(price*count-coupon-surplus > 0) {
					BigDecimal bd = new BigDecimal(price*count- coupon - surplus);
					bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
					orderMoney.setText("￥"+bd);
					totalMoney.setText("￥"+bd);
				} else if(price*count- coupon - surplus == 0){
					orderMoney.setText("￥0");
					totalMoney.setText("￥0");
				} else {
					ToastUtils.showToast("亲,多付了哟!");
					orderMoney.setText("￥0");
					totalMoney.setText("￥0");
				}
				sendType.setText("上门自提");
				sendWindow.dismiss();
			}
		});
		// 关闭时恢复窗口透明度
		sendWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		sendWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		sendWindow.update();
	}
	
	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		buyNow.setOnClickListener(this);
		payLay.setOnClickListener(this);
		sendLay.setOnClickListener(this);
		addressLay.setOnClickListener(this);
		balanceLay.setOnClickListener(this);
		ticketLay.setOnClickListener(this);
		btn_plus.setOnClickListener(this);
		btn_minus.setOnClickListener(this);
		address_lay_btn.setOnClickListener(this);
		no_address_btn.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
		if(getIntent().getExtras().getBoolean("is_crowd_funding")) {
			btn_minus.setEnabled(false);
			btn_plus.setEnabled(false);
			sendLay.setEnabled(false);
			
			sendType.setText("普通快递");
		}
		// Shows the bare number until checkOrder replaces it with the full item-count text.
		orderCount.setText(getIntent().getExtras().getString("number"));
		if(getIntent().getExtras().getString("is_goods_type").equals("vip")) {
			btn_minus.setEnabled(false);
			btn_plus.setEnabled(false);
			isThree = false;
			sendLay.setEnabled(false);
		} else 	if(getIntent().getExtras().getString("is_goods_type").equals("three")) {//三级商品才能自提
			isThree = true;
			sendLay.setEnabled(true);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(data!=null) {
				// The money extra is the balance amount applied; it becomes surplus, and the total
				// is redrawn for the current delivery method.
				availableBalance.setText("使用余额￥"+data.getExtras().getDouble("money"));
				balanceText.setText("-￥"+data.getExtras().getDouble("money"));
				surplus = data.getExtras().getDouble("money");
				if(shipId.equals("5")) {
					if(price*count+fee-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count+fee-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
						totalMoney.setText("￥"+bd);
					} else if(price*count+fee-surplus-coupon == 0){
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					} else {
						ToastUtils.showToast("亲,多付了哟!");
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					}
				} else if(shipId.equals("6")) {
					if(price*count-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
						totalMoney.setText("￥"+bd);
					} else if(price*count-surplus-coupon == 0){
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					} else {
						ToastUtils.showToast("亲,多付了哟!");
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					}
				}

			}
			break;
		case 2:
			if(data!=null) {
				// The money extra is the coupon amount applied; it becomes coupon, and the total
				// is redrawn the same way.
				availableTicket.setText("使用优惠券￥"+data.getExtras().getDouble("money"));
				ticketText.setText("-￥"+data.getExtras().getDouble("money"));
				coupon = data.getExtras().getDouble("money");
				if(shipId.equals("5")) {
					if(price*count+fee-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count+fee-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
                        totalMoney.setText("￥"+bd);
					} else if(price*count+fee-surplus-coupon == 0){
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					} else {
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					}
				} else if(shipId.equals("6")) {
					if(price*count-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
						totalMoney.setText("￥"+bd);
					} else if(price*count-surplus-coupon == 0){
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					} else {
						orderMoney.setText("￥0");
						totalMoney.setText("￥0");
					}
				}
			}
			break;
		case 3:
			if (data!=null){
				// A chosen address replaces the no-address row with the filled one.
				no_address_btn.setVisibility(View.GONE);
				address_lay_btn.setVisibility(View.VISIBLE);

				AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("address");
				districtId = addressBean.getDistrict();
				nameText.setText(addressBean.getConsignee());
				telNum.setText(addressBean.getTel());
				locationText.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress());
				addressId = addressBean.getId();
				// A new address resets delivery to express and redraws the total from the current
				// values.
				shipId = "5";
				BigDecimal bd = new BigDecimal(price*count+fee-surplus-coupon);
				bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
				orderMoney.setText("￥"+bd);
				totalMoney.setText("￥"+bd);
				sendType.setText("普通快递");
				sendMoney.setText(""+fee);
				addressLay.setVisibility(View.GONE);
				// Reloads the pickup points for the new district and re-fetches the order details
				// for the new address_id.
				getSinceAddress();
				checkOrder();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
		
	}

	@Override
	public void onClick(View v) {
		// Fetched up front so the popup branches can dim the window to 0.7 after showing a popup.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.buy_now:
			//指定商品下单前需确认购物协议
			if (goodId.equals("1284")||goodId.equals("715")||goodId.equals("1282")||goodId.equals("808")){
				mMaterialDialog = new MaterialDialog(this)
						.setTitle("温馨提示")
						.setMessage("尊敬的用户您好，您采用的是快速购物流程，将会马上完成订单并产生积分：\n1、一旦产生积分将无法取消订单\n2、订单生成后将不支持退货货\n3、本协议同等具有法律效力")
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								mMaterialDialog.dismiss();
								submit();
							}
						})
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								mMaterialDialog.dismiss();
							}
						});

				mMaterialDialog.setCanceledOnTouchOutside(true);
				mMaterialDialog.show();
			}else {
				submit();
			}

			break;
		// Both address rows open the same picker, whose result arrives as request 3.
		case R.id.address_lay_btn://有地址用里面的
			Intent select = new Intent();
			select.setClass(this, SelectAddressListActivity.class);
			startActivityForResult(select, 3);
			break;
		case R.id.no_address_btn:
			Intent select1 = new Intent();
			select1.setClass(this, SelectAddressListActivity.class);
			startActivityForResult(select1, 3);
			break;	
		case R.id.btn_minus:
			// Decreases only while the quantity is above 1, so it never goes below 1; e.g. 3
			// becomes 2, and score 2.5 then shows "5.0".
			if (Integer.parseInt(text_count.getText().toString()) > 1) {
				text_count.setText(""+ (Integer.parseInt(text_count.getText().toString()) - 1));
				goodCount.setText("X"+text_count.getText().toString());
				count = Integer.parseInt(text_count.getText().toString());
				orderCount.setText("共计"+count+"件商品");
				scoreText.setText(""+getIntent().getExtras().getDouble("score")*count);
				if(shipId.equals("5")) {
					if(price*count+fee-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count+fee-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
                        totalMoney.setText("￥"+bd);
					} else if(price*count+fee-surplus-coupon == 0){
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					} else {
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					}
				} else if(shipId.equals("6")) {
					if(price*count-surplus-coupon > 0) {
						BigDecimal bd = new BigDecimal(price*count-surplus-coupon);
						bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
						orderMoney.setText("￥"+bd);
                        totalMoney.setText("￥"+bd);
					} else if(price*count-surplus-coupon == 0){
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					} else {
						orderMoney.setText("￥0");
                        totalMoney.setText("￥0");
					}
				} 
			}
			break;
		case R.id.btn_plus:
			// Increases with no upper bound, then redraws the count, points and total the same way
			// as minus.
			text_count.setText(""+ (Integer.parseInt(text_count.getText().toString()) + 1));
			goodCount.setText("X"+text_count.getText().toString());
			count = Integer.parseInt(text_count.getText().toString());
			orderCount.setText("共计"+count+"件商品");
			scoreText.setText(""+getIntent().getExtras().getDouble("score")*count);
			if(shipId.equals("5")) {
				if(price*count+fee-surplus-coupon > 0) {
					BigDecimal bd = new BigDecimal(price*count+fee-surplus-coupon);
					bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
					orderMoney.setText("￥"+bd);
                    totalMoney.setText("￥"+bd);
				} else if(price*count+fee-surplus-coupon == 0){
					orderMoney.setText("￥0");
                    totalMoney.setText("￥0");
				} else {
					orderMoney.setText("￥0");
                    totalMoney.setText("￥0");
				}
			} else if(shipId.equals("6")) {
				if(price*count-surplus-coupon > 0) {
					BigDecimal bd = new BigDecimal(price*count-surplus-coupon);
					bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
					orderMoney.setText("￥"+bd);
                    totalMoney.setText("￥"+bd);
				} else if(price*count-surplus-coupon == 0){
					orderMoney.setText("￥0");
                    totalMoney.setText("￥0");
				} else {
					orderMoney.setText("￥0");
                    totalMoney.setText("￥0");
				}
			}
			break;
		case R.id.send_lay:
			// "vip" goods always open the delivery popup, and "three" goods open it only when
			// is_agent is "1"; other goods do nothing.
			if(getIntent().getExtras().getString("is_goods_type").equals("vip")) {
				showSendpop();
				params.alpha = 0.7f;
				getWindow().setAttributes(params);
			} else 	if(getIntent().getExtras().getString("is_goods_type").equals("three")) {
				if(getIntent().getExtras().getString("is_agent").equals("1")) {//是店,就可以自提
					showSendpop();
					params.alpha = 0.7f;
					getWindow().setAttributes(params);
				}
			}
			break;
		case R.id.address_lay:
			showAddresspop();
			params.alpha = 0.7f;
			getWindow().setAttributes(params);
			break;
		case R.id.balance_lay:
			// Passes the available balance and the amount still due before any balance is used,
			// e.g. express 25+8-5 coupon gives 28; the result returns as request 1.
			Intent balanceIntent = new Intent();
			balanceIntent.putExtra("balance", balance);
			double balanceMoney = 0.0;
			if(shipId.equals("5")) {
				balanceMoney = price*count+fee-coupon;
			} else if(shipId.equals("6")) {
				balanceMoney = price*count-coupon;
			}
			
			balanceIntent.putExtra("money", balanceMoney);
			balanceIntent.setClass(this, BalanceActivity.class);
			startActivityForResult(balanceIntent, 1);
			break;
		case R.id.ticket_lay:
			// Coupons are offered only for "three" goods; the amount passed is what is due before
			// coupons, with surplus already subtracted.
			if(isThree) {
				Intent ticketIntent = new Intent();
				ticketIntent.putExtra("ticket", ticket);
				double ticketMoney = 0.0;
				if(shipId.equals("5")) {
					ticketMoney = price*count+fee-surplus;
				} else if(shipId.equals("6")) {
					ticketMoney = price*count-surplus;
				}
				ticketIntent.putExtra("money", ticketMoney);
				ticketIntent.setClass(this, TicketActivity.class);
				startActivityForResult(ticketIntent, 2);
			} else {
				ToastUtils.showToast("此商品不能使用购物券支付!");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Places the order with the current cart record, delivery method, pickup point, points,
	 * coupon, balance, address, quantity and message.
	 */
	private void submit() {

		// A pickup order cannot be placed until a pickup point has been chosen in the pickup
		// popup.
		if (shipId.equals("6") && "".equals(agent_user_id)){
			ToastUtils.showToast("请选择自提地址!");
		}else {
			// The loading dialog is dismissed in the callback, whatever the result.
			loading.show();
			RequestParams requestParams = new RequestParams();
			requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
			requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
			requestParams.add("rec_id", recId);
			requestParams.add("device", "Android");
			requestParams.add("pay_id", payId);
			requestParams.add("agent_user_id", agent_user_id);//自提点id

			requestParams.add("shipping_id",shipId);//上门自提：6，普通快递：5

			requestParams.add("bonus", "");
			// Points are sent as the text currently shown, e.g. "7.5".
			requestParams.add("integral", scoreText.getText().toString());//购买的积分
			requestParams.add("coupon", coupon);//使用的购物券
			requestParams.add("surplus",surplus);//使用的余额
			requestParams.add("inv_type", "");
			requestParams.add("inv_content", "");
			requestParams.add("inv_payee", "");
			requestParams.add("address_id", addressId);
			requestParams.add("goods_number", text_count.getText().toString());
			requestParams.add("postscript", messageText.getText().toString().trim());
			requestParams.add("flow_type", flow_type);
			// The reply is parsed from data.order_info into an OrderInfo.
			Net.post(Constants.FLOW_DONE, requestParams,
					new CommParser<OrderInfo>("data.order_info") {
					}, new Net.Callback<OrderInfo>() {
						@Override
						public void callback(Result<OrderInfo> result) {
							loading.dismiss();
							if(result.getStatus()!=1) {
								ToastUtils.showToast(result.getMsg());
							} else {
								// A zero order amount goes straight to the success screen with
								// pay_type 5, marked with raise_money for crowdfunding. Any other
								// amount opens the payment screen with payId, the log id and the
								// order texts. Both paths finish this screen so it is not returned
								// to.
								if(result.getResult().getOrder_amount() == 0) {//订单免费
									Intent intent = new Intent(ConfirmOrderActivity.this, PaySuccessActivity.class);
									if(getIntent().getExtras().getBoolean("is_crowd_funding")) {
										intent.putExtra("raise_money", "raise_money");
									} else {
										intent.putExtra("raise_money", "");
									}
									intent.putExtra("pay_type", 5);
									intent.putExtra("orderId", result.getResult().getOrder_sn());
									intent.putExtra("orderIdForWY", result.getResult().getOrder_id()+"");
									intent.putExtra("money", ""+result.getResult().getOrder_amount());
									startActivity(intent);
									finish();
								} else {//订单非免费
									Intent pay = new Intent();
									pay.putExtra("pay_type", payId);
									pay.putExtra("orderId", result.getResult().getOrder_sn());
									pay.putExtra("money", ""+result.getResult().getOrder_amount());
									pay.putExtra("subject", result.getResult().getSubject());
									pay.putExtra("desc", result.getResult().getDesc());
									pay.putExtra("logId", result.getResult().getLog_id());
									pay.putExtra("orderIdForWY", result.getResult().getOrder_id()+"");

									pay.setClass(ConfirmOrderActivity.this, OrderPayActivity.class);
									startActivity(pay);
									finish();
								}
							}
						}
					},getClass().getName());
		}

	}
	
}
