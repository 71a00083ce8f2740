/*
 * Serializable state of a crowd-funding activity: its Qujian list, price ladder, status code,
 * counts, prices, linked goods and group-buy ids, and end-time data. Each field is a plain value
 * with one getter and one setter, and no cross-field checks exist. Consistency between, for
 * example, total_order and the entries in qujian is up to whoever fills the object. Numeric fields
 * are primitives and default to 0; list and String fields default to null.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

public class CrowdFunding implements Serializable{
    private List<Qujian> qujian;//数量区间
    private String act_id;//活动id
    private String goods_thumb;//图片地址
    /**
     * Any int is accepted; values outside those listed in the comment are stored as they are.
     */
    private int status;//当前状态 0抢购失败  1活动暂未开始2 整体抢购中  3限定抢购中 4限定抢购中，已获得购买资格 5限定抢购已结束，未获得资格 6限定抢购已结束,已获得购买资格，未支付 7限定抢购已结束，已获得参购资格，已支付
    private String act_name;//标题
    private int total_order;//已经参购的数量
    /**
     * This is the only double field. money and trans_price are ints, so arithmetic that mixes them
     * with this value widens to double.
     */
    private double get_price;//最低价
    private int money;//已支付金额
    private int get_ynum;//当前余量
    private List<CrowdfundingPriceLadder> price_ladder;//抢购价格阶梯
    private String goods_id;//平台抢购产品id
    private int group_buy_id;//单品拼团跳详情携带id拼团活动ID
    private int trans_price;//底价

    /**
     * End-related data is carried twice, as this String and as the int surplus_time further down.
     * Nothing here keeps the two in step.
     */
    private String end_time;//抢购结束时间

    public int getTrans_price() {
        return trans_price;
    }

    public void setTrans_price(int trans_price) {
        this.trans_price = trans_price;
    }

    public void setQujian(List<Qujian> qujian) {
        this.qujian = qujian;
    }

    public List<Qujian> getQujian() {
        return qujian;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }



    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getGroup_buy_id() {
        return group_buy_id;
    }

    public void setGroup_buy_id(int group_buy_id) {
        this.group_buy_id = group_buy_id;
    }

    public int getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

    /**
     * A primitive int, so an unset countdown reads as 0.
     */
    private int surplus_time;//活动结束倒计时

    public String getAct_id() {
        return act_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public int getStatus() {
        return status;
    }

    public String getAct_name() {
        return act_name;
    }

    public int getTotal_order() {
        return total_order;
    }

    public double getGet_price() {
        return get_price;
    }

    public int getMoney() {
        return money;
    }

    public int getGet_ynum() {
        return get_ynum;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object.
     */
    public List<CrowdfundingPriceLadder> getPrice_ladder() {
        return price_ladder;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public void setTotal_order(int total_order) {
        this.total_order = total_order;
    }

    public void setGet_price(double get_price) {
        this.get_price = get_price;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setGet_ynum(int get_ynum) {
        this.get_ynum = get_ynum;
    }

    public void setPrice_ladder(List<CrowdfundingPriceLadder> price_ladder) {
        this.price_ladder = price_ladder;
    }
}
