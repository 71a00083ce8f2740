/*
 * Plain Serializable holder for one order in a list, with a nested Goods class for its lines and
 * an OrderInfo for payment data; no method does more than store or return a field. Status, totals
 * and counts are all text, while the nested OrderInfo keeps its amount as a double.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

/** One order of order/list: type "1" to "4" is its status, goods_list holds its goods lines. */
public class OrderListBean implements Serializable {
    private String order_id;
    private String order_sn;
    /**
     * Compared as text, so "1" and " 1" are different values; nothing here checks which value was
     * set.
     */
    private String type;
    private String extension_code;
    private String order_type;
    private String total_fee;
    /**
     * Null until set; the setter stores the caller's list itself, so later changes to that list
     * show here.
     */
    private List<Goods> goods_list;
    private OrderInfo order_info;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Returns the stored list, not a copy, so a caller adding or removing goods changes this
     * order.
     */
    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Goods> goods_list) {
        this.goods_list = goods_list;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    /** One goods line of an order. */
    public static class Goods implements Serializable {
        /**
         * Goods fields are text too; goods_number and give_integral need parsing before any
         * arithmetic.
         */
        private String goods_id;
        private String name;
        private String goods_number;
        private String give_integral;
        /**
         * Null until set, so calling img.getSmall() on a line that got no picture throws
         * NullPointerException.
         */
        private Photo img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGive_integral() {
            return give_integral;
        }

        public void setGive_integral(String give_integral) {
            this.give_integral = give_integral;
        }

        public Photo getImg() {
            return img;
        }

        public void setImg(Photo img) {
            this.img = img;
        }
    }
}
