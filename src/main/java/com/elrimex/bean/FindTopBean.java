/*
 * Holds one goods item: picture URL, name, counts, goods id and courier, all as text with plain
 * accessors.
 */
package com.elrimex.bean;

/**
 * One best-selling goods item of the find list's header (agency/position's sales).
 */
public class FindTopBean {
    private String original_img;
    private String goods_name;
    /**
     * counts is a String, so sorting on it as text puts "10" before "9"; parse it to sort by
     * number.
     */
    private String counts;
    private String goods_id;
    private String courier;

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }
}
