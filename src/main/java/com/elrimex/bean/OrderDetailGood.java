/*
 * Carries one goods line of an order: id, name, price, quantity, picture, integral and shipping
 * flag. Every field is a String, so the object serializes with no nested types.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** One goods line of a checked order; numbers come as text. */
public class OrderDetailGood implements Serializable {
    private String goods_id;
    private String goods_name;
    /**
     * A line total needs both price and quantity parsed. For example, price "12.50" and number "3"
     * give 37.5, while null or non-numeric text throws NumberFormatException.
     */
    private String goods_price;
    private String goods_number;
    private String goods_img;
    private String integral;
    /**
     * is_shipping is a text flag, compared as a string rather than tested as a boolean.
     */
    private String is_shipping;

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

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }
}
