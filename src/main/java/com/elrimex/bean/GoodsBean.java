/*
 * Carries the full detail of one goods item: name, serial, add time, brand, prices, stock, the
 * integral given, shipping, type and agent flags, collected state with its record id, main image,
 * picture list, specifications and a UserAllow block. Only plain getters and setters touch the
 * fields. Each holds whatever was last set: null for objects, or zero for the two numeric fields.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one goods (goods): pictures, prices, stock, specs, who may buy it and whether the
 * user collected it. Handed on whole as a Serializable extra.
 */
public class GoodsBean implements Serializable {
    private String goods_name;
    private String goods_sn;
    private String add_time;
    private String brand_id;
    /**
     * Both prices are text, so compare them only after parsing, since string order puts "100"
     * before "99".
     */
    private String shop_price;
    private String market_price;
    /**
     * The stock count is text; parse it before comparing it with a wanted quantity.
     */
    private String goods_number;
    /**
     * give_integral is a double while the other amounts are strings, so it reads as 0.0 when the
     * data leaves it out.
     */
    private double give_integral;
    /**
     * The is_* flags are strings, not booleans, so tests on them compare text.
     */
    private String is_shipping;
    private String is_goods_type;
    private String is_agent;
    /**
     * collected is an int flag that defaults to 0 when absent, and rec_id beside it names the
     * matching collection record.
     */
    private int collected;
    private String rec_id;
    /**
     * Serializing this bean also serializes the nested Photo, Specification and UserAllow objects.
     * writeObject throws NotSerializableException if any of them is not Serializable.
     */
    private Photo img;
    private List<Photo> pictures;
    private List<Specification> specification;
    private UserAllow user_allow;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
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

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public double getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(double give_integral) {
        this.give_integral = give_integral;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public String getIs_goods_type() {
        return is_goods_type;
    }

    public void setIs_goods_type(String is_goods_type) {
        this.is_goods_type = is_goods_type;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public Photo getImg() {
        return img;
    }

    public void setImg(Photo img) {
        this.img = img;
    }

    public List<Photo> getPictures() {
        return pictures;
    }

    public void setPictures(List<Photo> pictures) {
        this.pictures = pictures;
    }

    public List<Specification> getSpecification() {
        return specification;
    }

    public void setSpecification(List<Specification> specification) {
        this.specification = specification;
    }

    public UserAllow getUser_allow() {
        return user_allow;
    }

    public void setUser_allow(UserAllow user_allow) {
        this.user_allow = user_allow;
    }
}
