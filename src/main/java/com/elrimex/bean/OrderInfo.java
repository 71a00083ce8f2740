/*
 * Plain data holder with no logic: each field is private and reached only through a getter and
 * setter that store and return it unchanged. Being Serializable, it can be written whole by Java
 * serialization, and OrderListBean carries one as its order_info.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** A placed order's payment facts: order_amount is a number, the rest text. */
public class OrderInfo implements Serializable {
    /**
     * A primitive double starts at 0.0, so an order never given an amount reads as zero rather
     * than null; binary floating point also cannot hold most cent values exactly, 0.1 being one.
     */
    private double order_amount;
    private String order_sn;
    private String order_id;
    private String subject;
    private String desc;
    private String log_id;
    private String shop_id;
    private String loginname;

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
