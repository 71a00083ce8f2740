/*
 * Holds thirty-two String fields behind plain getters and setters, with no parsing, checks or
 * logic of its own. Because every value is text, a caller that adds, compares or formats amounts
 * has to parse them itself, and each getter returns null until its setter has run. It is
 * Serializable, so Java serialization can write it whole.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** One order as the detail screen shows it: a single goods line, amounts as text. */
public class OrderInfos implements Serializable {
    private String order_id;
    private String order_sn;
    private String order_type;
    private String extension_code;
    /**
     * Kept as the text it was set with; this class parses no date or time, so any format is left
     * to whoever reads it.
     */
    private String add_time;
    private String consignee;
    private String tel;
    /**
     * The address comes as four parts, province, city, district and street; nothing here joins
     * them, so a display has to put them together itself.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String goods_id;
    private String goods_name;
    /**
     * Price, count and amount are separate texts with no check that they agree:
     * Double.parseDouble("12.50") times Integer.parseInt("2") gives 25.0, but goods_amount is
     * never compared with such a result here.
     */
    private String goods_price;
    private String goods_number;
    /**
     * A single image string, unlike OrderListBean.Goods, which keeps its picture as a Photo with
     * url and small.
     */
    private String goods_img;
    private String goods_amount;
    /**
     * Text here but a double in OrderInfo, so moving the amount between the two needs
     * Double.parseDouble, which throws NumberFormatException on "" and NullPointerException on
     * null.
     */
    private String order_amount;
    private String shipping_name;
    private String shipping_fee;
    /**
     * coupon, surplus, money_paid and integral are separate texts; no total is derived from them
     * here, and total_fee is just another stored string.
     */
    private String coupon;
    private String surplus;
    private String money_paid;
    private String integral;
    private String total_fee;
    private String postscript;
    private String user_name;
    private String mobile_phone;
    private String content;
    /**
     * subject, desc and log_id carry the same names and String type as in OrderInfo, but nothing
     * here copies values between the two classes.
     */
    private String subject;
    private String desc;
    private String log_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    /**
     * Stores the text as given; an empty or non-numeric string is accepted and fails only where
     * something later parses it.
     */
    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getMoney_paid() {
        return money_paid;
    }

    public void setMoney_paid(String money_paid) {
        this.money_paid = money_paid;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Like every setter here, stores the reference without trimming or validation, and passing
     * null clears the field.
     */
    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }
}
