/*
 * Renders one row per purchase tier of a single crowdfunding project, letting the user pick a
 * quantity within the tier's limits and submit support for it. getView reads all tier data from
 * the CrowdFunding passed to the constructor, indexed by the row position. It wires minus and plus
 * listeners that share per-row count arrays with the support button's listener. Tapping support
 * calls supportNetData, which opens the login screen when the user is not logged in; otherwise it
 * posts the count and, on success, opens the order confirmation screen with the returned id. The
 * warn button opens a separate screen with the project's end time and total money.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrimex.R;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.CrowdfundingWarnActivity;
import com.elrimex.activity.LoginActivity;
import com.elrimex.application.App;
import com.elrimex.bean.CrowdFunding;
import com.elrimex.bean.Qujian;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CrowdfundingAdapter2 extends BasicAdapter<Qujian> {
    private Qujian qujian;
    /**
     * Project shared by all rows; its status, thumbnail, ids and tier list drive every row, and
     * its tier list is indexed with the same position as list.
     */
    private CrowdFunding crowdFunding;

    public CrowdfundingAdapter2(List<Qujian> list, Context context, CrowdFunding funding) {
        super(list, context);
        this.crowdFunding = funding;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // One-element arrays let the anonymous listeners below change the count. They are created
        // anew on every getView, so a row's chosen count goes back to its starting value whenever
        // the row is rebound.
        final int crowdFundingBuyCount[] = {1};
        // buycount mirrors the displayed count and is what the support button submits; every
        // branch of both click handlers writes the two arrays to the same value.
        final int buycount[] = new int[1];
        // A fresh row gets a new ViewHolder stored as its tag, and a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.crowd_funding_price_ladder_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        qujian = list.get(position);
        //设置众筹的购买类型2
        viewHolder.crowd_funding_buy_type2.setVisibility(View.VISIBLE);
        viewHolder.crowd_funding_count_layout.setVisibility(View.VISIBLE);
        //设置购买数量
        crowdFundingBuyCount[0] = crowdFunding.getQujian().get(position).getQjs();
        viewHolder.crowd_funding_price_buy_count.setText("" + crowdFundingBuyCount[0]);
        //设置支持的金额
        viewHolder.crowd_funding_detail_support_price.setText("" + crowdFunding.getQujian().get(position).getLook_prices());
        //设置购买数量的限额
        viewHolder.crowd_funding_buy_type2_small_limit.setText("" + crowdFunding.getQujian().get(position).getQjs());
        viewHolder.crowd_funding_buy_type2_big_limit.setText("" + crowdFunding.getQujian().get(position).getQje());
        // The limits are captured per row. With getQjs 2 and getQje 5, the count starts at 2 and
        // plus steps it to 3, 4, then 5. A further plus shows the toast and keeps 5, and minus
        // never goes below 2.
        final int maxCount = crowdFunding.getQujian().get(position).getQje();
        final int minCount = crowdFunding.getQujian().get(position).getQjs();
        buycount[0] = minCount;
        viewHolder.crowd_funding_price_minus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement only above the minimum; otherwise the count is rewritten as minCount
                // and redisplayed, so a tap at the floor leaves the value unchanged.
                if (crowdFundingBuyCount[0] > minCount) {
                    --crowdFundingBuyCount[0];
                    viewHolder.crowd_funding_price_buy_count.setText("" + crowdFundingBuyCount[0]);
                    buycount[0] = crowdFundingBuyCount[0];
                } else {
                    crowdFundingBuyCount[0] = minCount;
                    viewHolder.crowd_funding_price_buy_count.setText("" + crowdFundingBuyCount[0]);
                    buycount[0] = crowdFundingBuyCount[0];
                }

            }
        });
        viewHolder.crowd_funding_price_plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment only below maxCount; at the cap the user gets a long toast and the
                // count is pinned to maxCount.
                if (crowdFundingBuyCount[0] < maxCount) {
                    ++crowdFundingBuyCount[0];
                    viewHolder.crowd_funding_price_buy_count.setText("" + crowdFundingBuyCount[0]);
                    buycount[0] = crowdFundingBuyCount[0];
                } else {
                    //弹出提示框：已经达到最大的额度了
                    ToastUtils.showLongToast(context, "购买数量不能超过限购额度");
                    crowdFundingBuyCount[0] = maxCount;
                    viewHolder.crowd_funding_price_buy_count.setText("" + crowdFundingBuyCount[0]);
                    buycount[0] = maxCount;
                }
            }
        });
        viewHolder.crowd_funding_detail_support_name.setText(crowdFunding.getQujian().get(position).getDescribe());
        // The type1 block is always hidden; every row uses the type2 quantity layout made visible
        // above.
        viewHolder.crowd_funding_buy_type1.setVisibility(View.GONE);
        // Every row shows the same project thumbnail rather than a per-tier image.
        App.setImage(crowdFunding.getGoods_thumb(), viewHolder.crowd_funding_detail_support_image);

        // Status 1 is the only state that wires the support button. Any other status hides it and
        // shows the unsupport button, with its text from Utils.crowdFundingScheduleIntToString.
        if (crowdFunding.getStatus() == 1) {
            viewHolder.crowd_funding_detail_support_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads buycount at tap time, so the latest minus or plus result is what gets
                    // sent.
                    supportNetData(buycount[0]);
                }
            });
            viewHolder.crowd_funding_detail_unsupport_btn.setVisibility(View.GONE);
        } else {
            viewHolder.crowd_funding_detail_unsupport_btn.setVisibility(View.VISIBLE);
            viewHolder.crowd_funding_detail_unsupport_btn.setText(Utils.crowdFundingScheduleIntToString(crowdFunding.getStatus()));
            viewHolder.crowd_funding_detail_support_btn.setVisibility(View.GONE);
        }
        // Money is passed as a string by concatenation, while the end time goes in with whatever
        // type getEnd_time returns.
        viewHolder.crowd_funding_item_warn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, CrowdfundingWarnActivity.class);
                myIntent.putExtra("crowdFundingEndTime", crowdFunding.getEnd_time());
                myIntent.putExtra("crowdFundingTotalMoney", crowdFunding.getMoney() + "");
                context.startActivity(myIntent);
            }
        });

        return convertView;
    }

    /**
     * count is the quantity chosen in the row; it is sent to the server as number and forwarded to
     * the order screen.
     */
    private void supportNetData(int count) {
        // Without login no request is made and the chosen count is dropped; the user lands on
        // LoginActivity and has to tap support again afterwards.
        if (App.getInstance().getLogin()) {

            RequestParams params = new RequestParams();
            // uid and sid are read from the session in Utils.getUserInfo(context) and sent with
            // the project's group_buy_id.
            params.add("uid", Utils.getUserInfo(context).getSession().getUid());
            params.add("sid", Utils.getUserInfo(context).getSession().getSid());
            params.add("group_buy_id", crowdFunding.getGroup_buy_id());
            params.add("number", count);
            // The parser takes the response's data field as a String, and the callback branches on
            // the result status.
            Net.post(Constants.CROWD_FUNDING_DETAIL_SUPPORT, params, new CommParser<String>("data") {
            }, new Net.Callback<String>() {
                @Override
                public void callback(Result<String> result) {
                    // Any status other than 1 counts as a failure and only shows the server's
                    // message.
                    if (result.getStatus() != 1) {
                        ToastUtils.showToast(result.getMsg());
                    } else {
                        Log.e("TAG", result.getResult().toString());
                        //这里直接跳转到订单确认页面
                        Intent myIntent = new Intent(context, ConfirmOrderActivity.class);
                        myIntent.putExtra("goodId", crowdFunding.getGoods_id());
                        myIntent.putExtra("score", 0);
                        myIntent.putExtra("is_agent", "");
                        myIntent.putExtra("is_goods_type", "");
                        myIntent.putExtra("number", count + "");
                        myIntent.putExtra("spec", "");
                        // The returned data string becomes rec_id. number goes as a string, score
                        // as an int and is_crowd_funding as a boolean, so the receiving screen
                        // must read each extra with the matching type.
                        myIntent.putExtra("rec_id", result.getResult().toString());
                        myIntent.putExtra("is_crowd_funding", true);
                        myIntent.putExtra("courier", "");
                        context.startActivity(myIntent);
                    }
                }
            }, getClass().getName());
        } else {
            //未登录时跳转到登录页面
            Intent login = new Intent();
            login.setClass(context, LoginActivity.class);
            context.startActivity(login);

        }
    }

    /**
     * Inner class holding the row's views; its fields are package-private so the binding class in
     * the same package can assign them.
     */
    class ViewHolder {
        //众筹详情支持项的金额
        @BindView(R.id.crowd_funding_detail_support_price)
        TextView crowd_funding_detail_support_price;
        //众筹详情支持项的名称
        @BindView(R.id.crowd_funding_detail_support_name)
        TextView crowd_funding_detail_support_name;
        //众筹详情支持项的图片
        @BindView(R.id.crowd_funding_detail_support_image)
        ImageView crowd_funding_detail_support_image;
        @BindView(R.id.crowd_funding_detail_support_btn)
        Button crowd_funding_detail_support_btn;
        @BindView(R.id.crowd_funding_item_warn_btn)
        ImageButton crowd_funding_item_warn_btn;
        //类型1、支持项1的金额：开始的值
        @BindView(R.id.crowd_funding_buy_type1_small_limat1)
        TextView crowd_funding_buy_type1_small_limat1;
        //类型1、支持项1的金额：结束的值
        @BindView(R.id.crowd_funding_buy_type1_small_limat2)
        TextView crowd_funding_buy_type1_small_limat2;
        //类型1的布局
        @BindView(R.id.crowd_funding_buy_type1)
        LinearLayout crowd_funding_buy_type1;
        //类型2、购买限额的布局
        @BindView(R.id.crowd_funding_buy_type2)
        LinearLayout crowd_funding_buy_type2;
        //类型2、购买的最小限额
        @BindView(R.id.crowd_funding_buy_type2_small_limit)
        TextView crowd_funding_buy_type2_small_limit;
        //类型2、购买的最大限额：
        @BindView(R.id.crowd_funding_buy_type2_big_limit)
        TextView crowd_funding_buy_type2_big_limit;
        //类型2、数量：减少购买数量，最少是最小限额的数量
        @BindView(R.id.crowd_funding_price_minus_btn)
        ImageView crowd_funding_price_minus_btn;
        //类型2、购买数量：
        @BindView(R.id.crowd_funding_price_buy_count)
        TextView crowd_funding_price_buy_count;
        //类型2、数量：添加购买数量，最大是最大限额的数量
        @BindView(R.id.crowd_funding_price_plus_btn)
        ImageView crowd_funding_price_plus_btn;
        //众筹数量选择器的布局
        @BindView(R.id.crowd_funding_count_layout)
        LinearLayout crowd_funding_count_layout;
        @BindView(R.id.crowd_funding_detail_unsupport_btn)
        Button crowd_funding_detail_unsupport_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
