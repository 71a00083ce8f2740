/*
 * Carries one collected goods entry: collection record id, goods id, name, price as text and a
 * Photo.
 */
package com.elrimex.bean;

/**
 * One collected goods of user/collect/list; rec_id names the collection record, img must be present.
 */
public class CollectBean {
    private String rec_id;
    /**
     * goods_id names the goods itself and is a different value from rec_id.
     */
    private String goods_id;
    private String name;
    /**
     * The price is kept as text and must be parsed before any arithmetic.
     */
    private String shop_price;
    /**
     * It stays null unless set, so code that reads it directly relies on the data always filling
     * it.
     */
    private Photo img;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public Photo getImg() {
        return img;
    }

    public void setImg(Photo img) {
        this.img = img;
    }
}
