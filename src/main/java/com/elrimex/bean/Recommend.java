/*
 * Three text fields, each null until set, with plain getters and setters; it is not Serializable
 * and has no goods_id, so nothing here ties an entry back to a goods record.
 */
package com.elrimex.bean;

/**
 * A recommended goods; shop_price is a bare number.
 */
public class Recommend {

    private String original_img;
    private String goods_name;
    private String shop_price;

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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
