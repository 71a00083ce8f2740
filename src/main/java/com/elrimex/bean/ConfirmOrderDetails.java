/*
 * Groups the parts of an order confirmation: goods lines, one Consignee, lists of Shipping and
 * PayBean options, an Agent1, two invoice strings, and balance, coupon and integral values. It
 * implements Serializable, so every object reachable from it must also be serializable at run
 * time. If a list element's class does not implement Serializable, writing the object fails with
 * NotSerializableException. The class does not check any field against another.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderDetails implements Serializable{
    private List<OrderDetailGood> goods_list;
    private Consignee consignee;
    private List<Shipping> shipping_list;
    private List<PayBean> payment_list;
    private Agent1 agent;
    /**
     * Held as one String; no splitting into entries happens here.
     */
    private String inv_content_list;
    private String inv_type_list;
    /**
     * Kept as a String, so any arithmetic with it needs parsing by the caller, while
     * order_max_integral below is an int.
     */
    private String your_integral;//账户余额
    private String your_coupon;//我的优惠券数量
    /**
     * A primitive int, so it reads as 0 when absent rather than null.
     */
    private int order_max_integral;//最大抵扣积分

    public List<OrderDetailGood> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderDetailGood> goods_list) {
        this.goods_list = goods_list;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public List<Shipping> getShipping_list() {
        return shipping_list;
    }

    public void setShipping_list(List<Shipping> shipping_list) {
        this.shipping_list = shipping_list;
    }

    public List<PayBean> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PayBean> payment_list) {
        this.payment_list = payment_list;
    }

    public Agent1 getAgent() {
        return agent;
    }

    public void setAgent(Agent1 agent) {
        this.agent = agent;
    }

    public String getInv_content_list() {
        return inv_content_list;
    }

    public void setInv_content_list(String inv_content_list) {
        this.inv_content_list = inv_content_list;
    }

    public String getInv_type_list() {
        return inv_type_list;
    }

    public void setInv_type_list(String inv_type_list) {
        this.inv_type_list = inv_type_list;
    }

    public String getYour_integral() {
        return your_integral;
    }

    public void setYour_integral(String your_integral) {
        this.your_integral = your_integral;
    }

    public String getYour_coupon() {
        return your_coupon;
    }

    public void setYour_coupon(String your_coupon) {
        this.your_coupon = your_coupon;
    }

    public int getOrder_max_integral() {
        return order_max_integral;
    }

    public void setOrder_max_integral(int order_max_integral) {
        this.order_max_integral = order_max_integral;
    }
}
