/*
 * Renders each price tier of one crowdfunding project as a list row and starts the support flow
 * for the chosen tier. getView recycles rows through a ViewHolder kept in the row tag, fills in
 * price, description, limits and image, and wires the support and warning buttons according to the
 * project's status. Pressing support calls supportNetData. It sends a signed-out user to login;
 * otherwise it posts the tier and, on success, opens order confirmation with the returned record
 * id. Every row shares the project passed to the constructor.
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
import com.elrimex.bean.CrowdfundingPriceLadder;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CrowdfundingAdapter extends BasicAdapter<CrowdfundingPriceLadder> {


    /**
     * Project that all rows belong to. It supplies the thumbnail, status, end time, total money,
     * group-buy id and goods id.
     */
    private CrowdFunding crowdFunding;

    /**
     * Holder of the row most recently returned by getView. It is reassigned on every call, so the
     * click listeners capture the tier rather than this field.
     */
    ViewHolder holder;

    public CrowdfundingAdapter(List<CrowdfundingPriceLadder> list, Context context, CrowdFunding crowdFunding) {
        super(list, context);
        this.crowdFunding = crowdFunding;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound once. A recycled convertView already carries its holder
        // in the tag, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.crowd_funding_price_ladder_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CrowdfundingPriceLadder priceLadder = list.get(position);
        // Every row uses the type1 buy layout, with type2 and the count stepper hidden. These are
        // set on each call because a recycled row keeps its earlier visibility.
        holder.crowd_funding_buy_type1.setVisibility(View.VISIBLE);
        holder.crowd_funding_detail_support_name.setText(priceLadder.getDescribe());
        // VIP users see the VIP price
        if (App.getInstance().getLogin() && !"0".equals(Utils.getUserInfo(context).getUser().getViplevel())) {
            // This branch runs only for a signed-in user, since getLogin is tested before the user
            // info is read. The label is the tier's unit price times its amount, so a price of 10
            // with amount 3 displays the product of 10 and 3.
            holder.crowd_funding_detail_support_price.setText((priceLadder.getVprice() * priceLadder.getAmount()) + "");
        } else {
            holder.crowd_funding_detail_support_price.setText((priceLadder.getPrice() * priceLadder.getAmount()) + "");
        }
        // Both type1 limit labels show the same tier count with the same suffix.
        holder.crowd_funding_buy_type1_small_limat1.setText(priceLadder.getNum() + "位");
        holder.crowd_funding_buy_type1_small_limat2.setText(priceLadder.getNum() + "位");
        holder.crowd_funding_buy_type2.setVisibility(View.GONE);
        holder.crowd_funding_count_layout.setVisibility(View.GONE);


        App.setImage(crowdFunding.getGoods_thumb(), holder.crowd_funding_detail_support_image);


        // Only status 1 gets a working support button. Any other status hides that button and
        // shows the other one, labelled with Utils.crowdFundingScheduleIntToString of the status.
        if (crowdFunding.getStatus() == 1) {
            holder.crowd_funding_detail_support_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final priceLadder lets the listener keep this position's tier.
                    supportNetData(priceLadder);
                }
            });
            holder.crowd_funding_detail_unsupport_btn.setVisibility(View.GONE);
        } else {
            holder.crowd_funding_detail_unsupport_btn.setVisibility(View.VISIBLE);
            holder.crowd_funding_detail_unsupport_btn.setText(
                    Utils.crowdFundingScheduleIntToString(crowdFunding.getStatus()));
            holder.crowd_funding_detail_support_btn.setVisibility(View.GONE);

        }

        // The warning screen receives the project's end time and its total money converted to a
        // string.
        holder.crowd_funding_item_warn_btn.setOnClickListener(new View.OnClickListener() {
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
     * Nothing is posted for a signed-out user. Otherwise the request carries the session uid and
     * sid, the group-buy id and the tier amount, and the reply's data field is parsed as a String.
     */
    private void supportNetData(CrowdfundingPriceLadder crowdfundingPriceLadder) {
        if (!App.getInstance().getLogin()) {
            Intent login = new Intent();
            login.setClass(context, LoginActivity.class);
            context.startActivity(login);
        } else {

            RequestParams requestParams = new RequestParams();
            requestParams.add("uid", Utils.getUserInfo(context).getSession().getUid());
            requestParams.add("sid", Utils.getUserInfo(context).getSession().getSid());
            requestParams.add("group_buy_id", crowdFunding.getGroup_buy_id());
            requestParams.add("number", crowdfundingPriceLadder.getAmount());
            Net.post(Constants.CROWD_FUNDING_DETAIL_SUPPORT, requestParams,
                    new CommParser<String>("data") {
                    }, new Net.Callback<String>() {
                        @Override
                        public void callback(Result<String> result) {
                            // Any status other than 1 only shows the server message as a toast,
                            // and no screen opens.
                            if (result.getStatus() != 1) {
                                ToastUtils.showToast(result.getMsg());
                            } else {
                                Log.e("TAG", result.getResult().toString());
                                // On success the returned string becomes rec_id. The order screen
                                // also gets the tier amount as text, a zero score, empty agent,
                                // goods-type, spec and courier values, and the crowd-funding flag
                                // set to true.
                                Intent myIntent = new Intent(context, ConfirmOrderActivity.class);
                                myIntent.putExtra("goodId", crowdFunding.getGoods_id());
                                myIntent.putExtra("score", 0);
                                myIntent.putExtra("is_agent", "");
                                myIntent.putExtra("is_goods_type", "");
                                myIntent.putExtra("number", crowdfundingPriceLadder.getAmount() + "");
                                myIntent.putExtra("spec", "");
                                myIntent.putExtra("rec_id", result.getResult().toString());
                                myIntent.putExtra("is_crowd_funding", true);
                                myIntent.putExtra("courier", "");
                                context.startActivity(myIntent);
                            }
                        }
                    }, getClass().getName());
        }

    }


    /**
     * Views of one price-tier row, filled by ButterKnife through the ViewHolder_ViewBinding.
     * getView writes no values to the type2 limits or the stepper controls; it only hides their
     * containers.
     */
    class ViewHolder {
        @BindView(R.id.crowd_funding_detail_support_image)
        ImageView crowd_funding_detail_support_image;
        @BindView(R.id.crowd_funding_detail_support_price)
        TextView crowd_funding_detail_support_price;
        @BindView(R.id.crowd_funding_detail_support_name)
        TextView crowd_funding_detail_support_name;
        @BindView(R.id.crowd_funding_detail_support_btn)
        Button crowd_funding_detail_support_btn;
        @BindView(R.id.crowd_funding_item_warn_btn)
        ImageButton crowd_funding_item_warn_btn;
        @BindView(R.id.crowd_funding_buy_type1)
        LinearLayout crowd_funding_buy_type1;
        @BindView(R.id.crowd_funding_buy_type1_small_limat1)
        TextView crowd_funding_buy_type1_small_limat1;
        @BindView(R.id.crowd_funding_buy_type1_small_limat2)
        TextView crowd_funding_buy_type1_small_limat2;
        @BindView(R.id.crowd_funding_buy_type2)
        LinearLayout crowd_funding_buy_type2;
        @BindView(R.id.crowd_funding_buy_type2_small_limit)
        TextView crowd_funding_buy_type2_small_limit;
        @BindView(R.id.crowd_funding_buy_type2_big_limit)
        TextView crowd_funding_buy_type2_big_limit;
        @BindView(R.id.crowd_funding_price_minus_btn)
        ImageView crowd_funding_price_minus_btn;
        @BindView(R.id.crowd_funding_price_buy_count)
        TextView crowd_funding_price_buy_count;
        @BindView(R.id.crowd_funding_price_plus_btn)
        ImageView crowd_funding_price_plus_btn;
        @BindView(R.id.crowd_funding_count_layout)
        LinearLayout crowd_funding_count_layout;
        @BindView(R.id.crowd_funding_detail_unsupport_btn)
        Button crowd_funding_detail_unsupport_btn;


        ViewHolder(View view) {
            // Binds the annotated fields from view. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

}
