/*
 * Holds one goods item of a list: id, picture URL, name, integral given and shop and market
 * prices, all as text with plain accessors.
 */
package com.elrimex.bean;

/**
 * A goods item of the new-products list (agency/goodsbest).
 */
public class NewGoodBean {
    private String goods_id;
    private String original_img;
    private String goods_name;
    /**
     * give_integral is a String here but a double in GoodsBean, so moving the value between them
     * needs a parse.
     */
    private String give_integral;
    /**
     * Both prices are strings, so compare them as numbers, since text order ranks "100" below
     * "99".
     */
    private String shop_price;
    private String market_price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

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

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
