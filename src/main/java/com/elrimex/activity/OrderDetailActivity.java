/*
 * Shows one order fetched from the server and offers the actions its status allows. setOthers
 * reads the order id, status code and extension code from the launching intent, then getData posts
 * the order id with the stored session and fills the views from the reply. The status code chooses
 * the buttons: pay or cancel for 1, cancel only for order type 3 when 2, confirm receipt for 3,
 * and review for 4. cancleOrder and ReceiveOrder post the same session and order id to their own
 * endpoints and close the screen on success. Every request is tagged with the class name so
 * onDestroy can cancel them.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.App;
import com.elrimex.application.AppManager;
import com.elrimex.bean.OrderInfos;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Handles only the back button through onClick; the action buttons get their own anonymous
 * listeners once the order data has arrived.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    /**
     * Display fields filled by getData; btnCancle and btnSubmit are reused as different actions
     * depending on the status code.
     */
    private TextView orderNum, orderStatus, nameText, telNum, locationText, goodName, goodPrice, goodCount, payType, sendType,
            address_name_text, address_tel_text, addressText, sendMoney, ticketText, balanceText, cashText, scoreText,
            messageText, btnCancle, btnSubmit, totalMoney, timeText;
    private ImageView tab_image, goodPic;

    /**
     * orderId and type come from the intent extras "orderNum" and "status"; goodId stays empty
     * until getData succeeds and is then passed to the review screen.
     */
    private String orderId = "", type = "", goodId = "";
    /**
     * Holds the list item's extension code, passed under the extra "raise_money"; when it equals
     * "raise_money" the points line shows +0 instead of the order's points.
     */
    private String raise_money = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail);

        cashText = findView(R.id.cash_text);// 实付款
        tab_image = findView(R.id.tab_image);
        btnBack = findView(R.id.btn_back);
        orderNum = findView(R.id.order_num);// 订单号
        orderStatus = findView(R.id.order_status);// 1表示待付款 2表示待发货
        // 3待收货 4已收货
        nameText = findView(R.id.name_text);
        telNum = findView(R.id.tel_num);
        locationText = findView(R.id.location_text);
        goodPic = findView(R.id.good_pic);
        goodName = findView(R.id.good_name);
        goodPrice = findView(R.id.good_price);
        goodCount = findView(R.id.good_count);
        payType = findView(R.id.pay_type);
        sendType = findView(R.id.send_type);
        address_name_text = findView(R.id.address_name_text);
        address_tel_text = findView(R.id.address_tel_text);
        addressText = findView(R.id.address_text);
        sendMoney = findView(R.id.send_money);
        ticketText = findView(R.id.ticket_text);
        balanceText = findView(R.id.balance_text);
        scoreText = findView(R.id.score_text); // 所得积分
        messageText = findView(R.id.message_text);
        btnCancle = findView(R.id.btn_cancle);
        btnSubmit = findView(R.id.btn_submit);
        totalMoney = findView(R.id.total_money);
        timeText = findView(R.id.time_text);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // The extras are read without defaults, so the launcher must supply all three keys;
        // OrderListActivity puts exactly these keys when an order row is tapped.
        raise_money = getIntent().getExtras().getString("raise_money");
        orderId = getIntent().getExtras().getString("orderNum");
        type = getIntent().getExtras().getString("status");
        // Runs after the extras are stored because getData sends orderId and reads type and
        // raise_money in its callback.
        getData();
    }

    /**
     * Shared by the pending-payment, pending-shipment and received branches; str is the success
     * toast, so the same request serves both cancelling and deleting.
     */
    public void cancleOrder(final String str) {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("uid", Utils.getUserInfo(this).getSession().getUid());
        params.add("sid", Utils.getUserInfo(this).getSession().getSid());
        params.add("order_id", orderId);
        Net.post(Constants.CANCLE_ORDER, params, new CommParser<String>(
                "data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                dimissLoading();
                // A status of 1 marks success; any other status shows the server's message and
                // leaves the screen open.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    ToastUtils.showToast(str);
                    // Closing returns to the list, whose onResume reloads page 1, so the cancelled
                    // order drops out there.
                    finish();
                }

            }
        }, getClass().getName());
    }

    /**
     * Confirms receipt of orderId and closes the screen on success without a toast; failures only
     * show the server message.
     */
    public void ReceiveOrder() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("uid", Utils.getUserInfo(this).getSession().getUid());
        params.add("sid", Utils.getUserInfo(this).getSession().getSid());
        params.add("order_id", orderId);
        Net.post(Constants.AFFIRM_RECEIVED, params, new CommParser<String>(
                "data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                dimissLoading();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    finish();
                }

            }
        }, getClass().getName());
    }

    /**
     * Loads the order and builds the screen; the loading indicator stays until the callback runs,
     * and on failure the views keep their layout defaults and no action listeners are attached.
     */
    public void getData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("uid", Utils.getUserInfo(this).getSession().getUid());
        params.add("sid", Utils.getUserInfo(this).getSession().getSid());
        params.add("order_id", orderId);
        Net.post(Constants.ORDER_INFOS, params, new CommParser<OrderInfos>(
                "data") {
        }, new Net.Callback<OrderInfos>() {
            @Override
            public void callback(final Result<OrderInfos> result) {
                dimissLoading();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    orderNum.setText(result.getResult().getOrder_sn());
                    // Kept in a field because the review button's listener reads it later.
                    goodId = result.getResult().getGoods_id();
                    nameText.setText(result.getResult().getConsignee());
                    telNum.setText(result.getResult().getTel());
                    // The four parts are joined with no separator, so a province "A", city "B",
                    // district "C" and address "D" show as "ABCD".
                    locationText.setText(result.getResult().getProvince_name()
                            + result.getResult().getCity_name()
                            + result.getResult().getDistrict_name()
                            + result.getResult().getAddress());
                    goodName.setText(result.getResult().getGoods_name());
                    goodPrice.setText(result.getResult().getGoods_price());
                    // Shows the quantity as a multiplier, e.g. a count of 2 becomes "X2".
                    goodCount.setText("X"
                            + result.getResult().getGoods_number());
                    sendType.setText(result.getResult().getShipping_name());
                    sendMoney.setText(result.getResult().getShipping_fee());
                    // Coupon, balance and cash amounts are shown as deductions, e.g. a coupon of 5
                    // becomes "-￥5".
                    ticketText.setText("-￥" + result.getResult().getCoupon());
                    balanceText.setText("-￥" + result.getResult().getSurplus());
                    cashText.setText("-￥" + result.getResult().getMoney_paid());
                    // Uses the extension code passed in from the list, not the one in this reply,
                    // to decide the points line.
                    if (raise_money.equals("raise_money")) {
                        scoreText.setText("+0");
                    } else {
                        scoreText.setText("+"
                                + result.getResult().getIntegral());
                    }
                    messageText.setText(result.getResult().getPostscript());
                    timeText.setText(result.getResult().getAdd_time());
                    totalMoney.setText("￥" + result.getResult().getTotal_fee());
                    // The tag image follows the reply's own extension code; INVISIBLE keeps its
                    // space in the layout.
                    if (result.getResult().getExtension_code()
                            .equals("raise_money")) {
                        tab_image.setVisibility(View.VISIBLE);
                    } else {
                        tab_image.setVisibility(View.INVISIBLE);
                    }
                    // Null fields fall back to an empty string so setText never shows the word
                    // "null".
                    address_name_text
                            .setText(result.getResult().getUser_name() == null ? ""
                                    : result.getResult().getUser_name());
                    address_tel_text
                            .setText(result.getResult().getMobile_phone() == null ? ""
                                    : result.getResult().getMobile_phone());
                    addressText
                            .setText(result.getResult().getContent() == null ? ""
                                    : result.getResult().getContent());

                    App.setImage(result.getResult().getGoods_img(), goodPic);

                    // Status codes match the layout note: 1 awaiting payment, 2 awaiting shipment,
                    // 3 awaiting receipt, 4 received; any other value leaves the status text and
                    // buttons as laid out.
                    if (type.equals("1")) {
                        orderStatus.setText("待付款");
                        btnCancle.setVisibility(View.VISIBLE);
                        btnCancle.setText("取消订单");
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setText("立即支付");
                        // The listeners are attached here so they can capture result, which the
                        // pay button needs for its extras.
                        btnCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleOrder("订单取消成功!");
                            }
                        });

                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();
                                // The payment screen gets order_sn as orderId and order_id as
                                // orderIdForWY. money carries the amount still due, as the list
                                // and the confirm screen pass it.
                                intent.putExtra("pay_type", "5");
                                intent.putExtra("orderId",
                                        result.getResult().getOrder_sn());
                                // Concatenating with an empty string turns the amount into a
                                // String extra whatever its type.
                                intent.putExtra("money", ""
                                        + result.getResult().getOrder_amount());
                                intent.putExtra("subject", result.getResult()
                                        .getSubject());
                                intent.putExtra("desc", result.getResult()
                                        .getDesc());
                                intent.putExtra("logId", result.getResult()
                                        .getLog_id());
                                intent.putExtra("orderIdForWY", result
                                        .getResult().getOrder_id());
                                intent.setClass(OrderDetailActivity.this,
                                        OrderPayActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else if (type.equals("2")) {
                        orderStatus.setText("待发货");
                        btnCancle.setVisibility(View.GONE);
                        // The cancel button is shown again only when the order type is "3"; for
                        // other types it stays GONE, though the listener below is still set.
                        if (result.getResult().getOrder_type().equals("3")) {
                            btnCancle.setVisibility(View.VISIBLE);
                            btnCancle.setText("取消订单");
                        }

                        btnSubmit.setVisibility(View.GONE);
                        // Cancelling an order awaiting shipment uses a different success message
                        // from the pending-payment case.
                        btnCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleOrder("取消订单成功!");
                            }
                        });
                    } else if (type.equals("3")) {

                        orderStatus.setText("待收货");
                        btnCancle.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setText("确认收货");

                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReceiveOrder();
                            }
                        });
                    } else if (type.equals("4")) {
                        // The cancel button is relabelled as delete but kept GONE, so only the
                        // review button is visible.
                        orderStatus.setText("已收货");
                        btnCancle.setVisibility(View.GONE);
                        btnCancle.setText("删除订单");
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setText("立即评价");
                        btnCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleOrder("订单删除成功!");
                            }
                        });

                        // Opens the review screen for the product id saved from this reply.
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("goodId", goodId);
                                intent.setClass(OrderDetailActivity.this,
                                        AppraiseActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                }

            }
        }, getClass().getName());
    }

    @Override
    public void addActivity() {
        // Registers this screen with the app-wide activity manager.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button routes here; other buttons have their own listeners.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this class name so no callback reaches the views
        // after the screen is gone.
        Net.cancel(getClass().getName());
    }
}
