package com.elrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elrimex.bean.Account;
import com.elrimex.bean.LoginData;

import java.util.regex.Pattern;

public class Utils {

    private static final String PREFS = "userInfo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored login data. With nobody logged in, an empty session and user, so that the screens
     * open to everyone send empty uid and sid.
     */
    public static LoginData getUserInfo(Context context) {
        String json = prefs(context).getString("loginData", "{\"session\":{\"uid\":\"\",\"sid\":\"\"},\"user\":{}}");
        return JSON.parseObject(json, LoginData.class);
    }

    public static void saveUserInfo(LoginData data, Context context) {
        prefs(context).edit().putString("loginData", JSON.toJSONString(data)).apply();
    }

    /** Forgets the stored login data, as at logout. */
    public static void clearUserInfo(Context context) {
        prefs(context).edit().remove("loginData").apply();
    }

    public static void saveAccount(Account account, Context context) {
        prefs(context).edit().putString("account", JSON.toJSONString(account)).apply();
    }

    /** A mainland mobile number: 11 digits starting with 1 and a network digit 3 to 9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static int dip2px(int dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The width of one of cols equal cells across the screen, less the outer margin dimension on
     * each side and the spacing dimension between cells.
     */
    public static int getItemWidth(Context context, int marginDimen, int spacingDimen, int cols) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        int margin = context.getResources().getDimensionPixelSize(marginDimen);
        int spacing = context.getResources().getDimensionPixelSize(spacingDimen);
        return (screen - 2 * margin - (cols - 1) * spacing) / cols;
    }

    /**
     * The label of a campaign status as the campaign screens lay them out: 0 not started, 1
     * running, 2 ended, 3 and 5 ended successfully, 4 failed; any other status has none.
     */
    public static String crowdFundingScheduleIntToString(int status) {
        switch (status) {
            case 0:
                return "未开始";
            case 1:
                return "众筹中";
            case 2:
                return "已结束";
            case 3:
            case 5:
                return "众筹成功";
            case 4:
                return "众筹失败";
            default:
                return "";
        }
    }

    /** The reminder shown before backing a campaign: when it ends and how much it has raised. */
    public static String crowdFundingWarnContentByString(Context context, String endTime, String totalMoney) {
        return "本众筹活动将于" + endTime + "结束，目前已筹集" + totalMoney + "元。"
                + "活动结束时未达到目标的，众筹失败，已支付的款项将原路退回；"
                + "众筹成功后商品按成交价格结算发货。";
    }
}
