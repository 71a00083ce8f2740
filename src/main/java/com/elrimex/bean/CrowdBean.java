/*
 * Serializable holder for one crowd-purchase entry: an int status code, an int get_ynum code, and
 * display strings for the id, thumbnail, name, count and prices. The meanings of the status and
 * get_ynum codes are given only in the field comments. The class stores whatever int it is given,
 * with no range checks.
 */
package com.elrimex.bean;

import java.io.Serializable;

public class CrowdBean implements Serializable {
    private int status;//0抢购或失败居中显示该字段   1抢购活动即将开始 居左显示   抢购时间右边状态显示倒计时  抢购时间右边状态的字段name:运行时间：  end_time
    //2抢购中 居左显示  抢购时间右边状态显示活动截止倒计时  end_time
    //3抢购  活动结束前获得资格显示已抢购人：   total_order已经抢购的个数    get_ynum是否有资格
    //4抢购   活动结束后获得资格 抢购已结束  get_ynum是否有资格
    //5抢购  活动结束后抢购失败  抢购已结束  get_ynum是否有资格
    private String act_id;
    /**
     * The count and prices below are Strings, so numeric use requires parsing, and a null or
     * non-numeric value must be handled by the caller.
     */
    private String goods_thumb;
    private String goods_name; //抢购标题
    private String total_order;//已经抢购的个数
    private String money;//单价
    private String get_price;//新价格
    /**
     * Unlike the String fields, this defaults to 0 when never set, which is the first code listed
     * in its comment.
     */
    private int get_ynum;//是否有资格  追加预售 0=未获得购买资格 1=获取购买资格后支付前  2=已下单未支付  3=已参与抢购

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getTotal_order() {
        return total_order;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public int getGet_ynum() {
        return get_ynum;
    }

    public void setGet_ynum(int get_ynum) {
        this.get_ynum = get_ynum;
    }
}
