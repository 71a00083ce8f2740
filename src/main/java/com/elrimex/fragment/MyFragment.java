/*
 * Shows the account page: a list view whose only content is a header holding the user's name,
 * rank, order-count badges, balance, coupon and points rows, and entry rows to other screens.
 * setData fills the header from the user info stored on the device. It runs when the view is
 * built, on every resume and on pull-to-refresh. When logged in, the refresh also posts the stored
 * uid and sid to the user-info endpoint, saves the returned user over the stored one and redraws.
 * Taps go through onClick, which sends every tap to the login screen while logged out and
 * otherwise opens the screen for the tapped row.
 */
package com.elrimex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.AddressListActivity;
import com.elrimex.activity.CollectionListActivity;
import com.elrimex.activity.HelpActivity;
import com.elrimex.activity.LoginActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.OrderListActivity;
import com.elrimex.activity.SettingActivity;
import com.elrimex.application.App;
import com.elrimex.bean.LoginData;
import com.elrimex.bean.User;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.XListView;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Acts as both the list's refresh listener and the click listener of every tappable header part.
 */
public class MyFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    private View headView;// 头部布局
    private TextView unlogin_lay;// 未登录
    private RelativeLayout head_login;
    private RelativeLayout profile_head_payment;
    private RelativeLayout profile_head_ship;
    private RelativeLayout profile_head_receipt;
    private RelativeLayout profile_head_history;
    private RelativeLayout relAccount;
    private RelativeLayout relTicket;
    private RelativeLayout relIntgration;
    private RelativeLayout relCollection;
    private RelativeLayout relAddress;
    private RelativeLayout relCallCenter;
    private RelativeLayout relHelp;
    /**
     * Holds the name and rank; it is shown when logged in, and unlogin_lay takes its place when
     * logged out.
     */
    private LinearLayout login_lay;
    private ImageView profile_head_photo;
    private ImageView vipImage;
    private TextView vipText;
    private TextView username_text;
    /**
     * Badge counts for the four order states; each badge is hidden at zero and reads "99+" above
     * 99.
     */
    private TextView profile_head_payment_num;
    private TextView profile_head_ship_num;
    private TextView profile_head_receipt_num;
    private TextView profile_head_history_num;
    private TextView text_balance;
    private TextView text_ticket;
    private TextView text_integration;
    private ImageView profile_setting;
    private XListView xListView;
    private MainActivity mParent;
    /**
     * Shared instance handed out by getInstance; nothing in this class clears it.
     */
    private static MyFragment instance;
    /**
     * Whatever text this view shows is the number dialled by the call-center row.
     */
    private TextView text_callnum;

    /***
     * 单例模式
     */
    public static MyFragment getInstance() {
        // Built on the first call only; every later call returns the same fragment, with whatever
        // views and mParent it already holds.
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mParent = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The page layout holds the settings icon and the list; the header is inflated on its own
        // and attached to the list below.
        View view = View.inflate(mActivity, R.layout.fragment_my, null);
        profile_setting = view.findViewById(R.id.profile_setting);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.list_my_fragment_head, null);
        unlogin_lay = headView.findViewById(R.id.unlogin_lay);
        login_lay = headView.findViewById(R.id.login_lay);
        username_text = headView.findViewById(R.id.username_text);
        vipText = headView.findViewById(R.id.vip_text);
        vipImage = headView.findViewById(R.id.vip_image);

        profile_head_photo = headView.findViewById(R.id.profile_head_photo);

        profile_head_payment = headView.findViewById(R.id.profile_head_payment);
        profile_head_payment_num = headView.findViewById(R.id.profile_head_payment_num);
        profile_head_ship = headView.findViewById(R.id.profile_head_ship);
        profile_head_ship_num = headView.findViewById(R.id.profile_head_ship_num);
        profile_head_receipt = headView.findViewById(R.id.profile_head_receipt);
        profile_head_receipt_num = headView.findViewById(R.id.profile_head_receipt_num);
        profile_head_history = headView.findViewById(R.id.profile_head_history);
        profile_head_history_num = headView.findViewById(R.id.profile_head_history_num);

        // Each tappable header part routes to onClick, which tells them apart by view id.
        profile_head_photo.setOnClickListener(this);
        profile_head_payment.setOnClickListener(this);
        profile_head_ship.setOnClickListener(this);
        profile_head_receipt.setOnClickListener(this);
        profile_head_history.setOnClickListener(this);
        relAccount = headView.findViewById(R.id.rel_account);// 账户余额
        relTicket = headView.findViewById(R.id.rel_ticket);// 优惠券
        relIntgration = headView.findViewById(R.id.rel_intgration);// 积分
        relCollection = headView.findViewById(R.id.rel_collection);// 收藏
        relAddress = headView.findViewById(R.id.rel_address);// 地址管理
        relCallCenter = headView.findViewById(R.id.rel_call_center);
        relHelp = headView.findViewById(R.id.rel_help);
        head_login = headView.findViewById(R.id.head_login);
        relAccount.setOnClickListener(this);
        head_login.setOnClickListener(this);
        relTicket.setOnClickListener(this);
        relIntgration.setOnClickListener(this);
        relCollection.setOnClickListener(this);
        relAddress.setOnClickListener(this);
        relCallCenter.setOnClickListener(this);
        relHelp.setOnClickListener(this);
        text_balance = headView.findViewById(R.id.text_balance);
        text_ticket = headView.findViewById(R.id.text_ticket);
        text_integration = headView.findViewById(R.id.text_integration);
        text_callnum = headView.findViewById(R.id.text_callnum);
        xListView = view.findViewById(R.id.listview);
        // Everything on this page lives in the header; setAdapter(null) below gives the list no
        // rows of its own.
        xListView.addHeaderView(headView);
        xListView.setPullLoadEnable(false);// 不显示加载更多
        xListView.setRefreshTime();// 设置刷新时间
        xListView.setXListViewListener(this, 1);
        xListView.setAdapter(null);

        profile_setting.setOnClickListener(this);

        // Draws from the stored data at once, before any network call.
        setData();
        return view;
    }

    /**
     * Redraws the header from the stored LoginData when logged in, or resets it to the logged-out
     * state; it never touches the network.
     */
    private void setData() {
        if (App.getInstance().getLogin()) {
            LoginData data = Utils.getUserInfo(getActivity());
            profile_head_photo.setBackgroundResource(R.drawable.user_login_head);
            username_text.setText(data.getUser().getName());
            login_lay.setVisibility(View.VISIBLE);
            unlogin_lay.setVisibility(View.GONE);
            // Each order count is a string parsed as an int, so it must be numeric: a value such
            // as "" makes parseInt throw. A nonzero count shows its badge and zero hides it.
            if (Integer.parseInt(data.getUser().getOrder_num().getAwait_pay()) != 0) {
                profile_head_payment_num.setVisibility(View.VISIBLE);
            } else {
                profile_head_payment_num.setVisibility(View.GONE);
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getAwait_ship()) != 0) {
                profile_head_ship_num.setVisibility(View.VISIBLE);
            } else {
                profile_head_ship_num.setVisibility(View.GONE);
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getShipped()) != 0) {
                profile_head_receipt_num.setVisibility(View.VISIBLE);
            } else {
                profile_head_receipt_num.setVisibility(View.GONE);
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getFinished()) != 0) {
                profile_head_history_num.setVisibility(View.VISIBLE);
            } else {
                profile_head_history_num.setVisibility(View.GONE);
            }
            // Counts above 99 are capped in the badge text: "150" shows "99+" and "42" shows as
            // is. A hidden zero badge still gets "0".
            if (Integer.parseInt(data.getUser().getOrder_num().getAwait_pay()) > 99) {
                profile_head_payment_num.setText("99+");
            } else {
                profile_head_payment_num.setText(data.getUser().getOrder_num().getAwait_pay());
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getAwait_ship()) > 99) {
                profile_head_ship_num.setText("99+");
            } else {
                profile_head_ship_num.setText(data.getUser().getOrder_num().getAwait_ship());
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getShipped()) > 99) {
                profile_head_receipt_num.setText("99+");
            } else {
                profile_head_receipt_num.setText(data.getUser().getOrder_num().getShipped());
            }
            if (Integer.parseInt(data.getUser().getOrder_num().getFinished()) > 99) {
                profile_head_history_num.setText("99+");
            } else {
                profile_head_history_num.setText(data.getUser().getOrder_num().getFinished());
            }
            // Balance, coupon and points are shown as the stored strings, without parsing.
            text_balance.setText(data.getUser().getUser_money());
            text_ticket.setText(data.getUser().getUser_coupon());
            text_integration.setText(data.getUser().getPay_points());
            vipText.setText(data.getUser().getRank_name());
        } else {
            // The logged-out branch ends any pull-to-refresh itself, because onRefresh starts no
            // request in that case; when logged in, getData's reply ends it.
            xListView.stopRefresh();// 停止刷新
            text_balance.setText("0");
            text_ticket.setText("0");
            text_integration.setText("0");
            unlogin_lay.setText("登录/注册");
            unlogin_lay.setVisibility(View.VISIBLE);
            login_lay.setVisibility(View.GONE);
            profile_head_payment_num.setVisibility(View.GONE);
            profile_head_ship_num.setVisibility(View.GONE);
            profile_head_receipt_num.setVisibility(View.GONE);
            profile_head_history_num.setVisibility(View.GONE);
        }

    }

    /**
     * Posts the session uid and sid to the user-info endpoint. The callback always ends the
     * refresh and the loading indicator, then either shows the server message or merges the new
     * user into the stored login data.
     */
    private void getData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("uid", Utils.getUserInfo(getActivity()).getSession().getUid());
        params.add("sid", Utils.getUserInfo(getActivity()).getSession().getSid());
        // The empty braces make an anonymous subclass of CommParser, which keeps User as a type
        // argument readable at runtime.
        Net.post(Constants.USER_INFO, params, new CommParser<User>("data") {
        }, new Net.Callback<User>() {
            @Override
            public void callback(Result<User> result) {
                xListView.stopRefresh();// 停止刷新
                dismissLoading();
                // Any status other than 1 counts as failure and leaves the stored user and the
                // header unchanged.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    // Only the user part is replaced; the stored login data is reread and saved
                    // back with the new user, so the next setData reads the fresh counts.
                    LoginData data = Utils.getUserInfo(getActivity());
                    data.setUser(result.getResult());
                    Utils.saveUserInfo(data, getActivity());
                    setData();
                }
            }
        }, this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return to this page, so login data saved while another screen was on
        // top shows up.
        setData();
    }

    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh redraws from the stored data, then, when logged in, fetches fresh user
        // info, whose reply ends the refresh.
        setData();
        if (App.getInstance().getLogin()) getData();
    }

    /**
     * Left empty; load-more is switched off in onCreateView with setPullLoadEnable(false).
     */
    @Override
    public void onLoadMore(int id) {

    }

    @Override
    public void onClick(View v) {
        // While logged out, any tap opens the login screen instead of the tapped row's target,
        // whichever view it came from.
        if (!App.getInstance().getLogin()) {
            Intent login = new Intent();
            login.setClass(getActivity(), LoginActivity.class);
            startActivity(login);
        } else {
            // The photo, balance, coupon and points rows also route here but have no case, so when
            // logged in a tap on them does nothing.
            switch (v.getId()) {
                case R.id.profile_setting:
                    Intent setting = new Intent();
                    setting.setClass(getActivity(), SettingActivity.class);
                    startActivity(setting);
                    break;
                case R.id.head_login:
                    if (!App.getInstance().getLogin()) {// 未登录
                        Intent it = new Intent();
                        it.setClass(getActivity(), LoginActivity.class);
                        startActivity(it);
                    }
                    break;
                // The four order rows open the same order list and are told apart by a "type"
                // extra. Its value matches the order_num field behind each badge: await_pay,
                // await_ship, shipped, finished.
                case R.id.profile_head_payment://待付款订单
                    Intent payment = new Intent();
                    payment.putExtra("type", "await_pay");
                    payment.setClass(getActivity(), OrderListActivity.class);
                    startActivity(payment);
                    break;
                case R.id.profile_head_ship://待发货订单
                    Intent ship = new Intent();
                    ship.putExtra("type", "await_ship");
                    ship.setClass(getActivity(), OrderListActivity.class);
                    startActivity(ship);
                    break;
                case R.id.profile_head_receipt://待收货订单
                    Intent receive = new Intent();
                    receive.putExtra("type", "shipped");
                    receive.setClass(getActivity(), OrderListActivity.class);
                    startActivity(receive);
                    break;
                case R.id.profile_head_history: //历史订单(已完成订单)
                    Intent history = new Intent();
                    history.putExtra("type", "finished");
                    history.setClass(getActivity(), OrderListActivity.class);
                    startActivity(history);
                    break;
                case R.id.rel_collection:
                    Intent collection = new Intent();
                    collection.setClass(getActivity(), CollectionListActivity.class);
                    startActivity(collection);
                    break;
                case R.id.rel_address:
                    Intent address = new Intent();
                    address.setClass(getActivity(), AddressListActivity.class);
                    startActivity(address);
                    break;
                case R.id.rel_call_center:
                    // ACTION_CALL dials the number straight away instead of opening the dialer,
                    // and needs the CALL_PHONE permission; the number is whatever text_callnum
                    // displays.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + text_callnum.getText().toString()));
                    startActivity(intent);
                    break;
                case R.id.rel_help:
                    Intent help = new Intent();
                    help.setClass(getActivity(), HelpActivity.class);
                    startActivity(help);
                    break;
            }
        }
    }

}
