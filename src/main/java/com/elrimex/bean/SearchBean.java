/*
 * Six fields behind plain getters and setters, with the picture held as a nested Photo and
 * everything else as text; no logic, and not Serializable.
 */
package com.elrimex.bean;

/**
 * One goods of a search result; prices are texts such as "￥128.00元".
 */
public class SearchBean {

    private String goods_id;
    private String name;
    /**
     * Null until set, so img.getUrl() throws NullPointerException for a result that got no
     * picture.
     */
    private Photo img;
    private String give_integral;
    /**
     * Because of the currency mark and unit, Double.parseDouble("￥128.00元") throws
     * NumberFormatException; stripping both marks first leaves "128.00", which parses to 128.0.
     */
    private String shop_price;
    private String market_price;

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

    public Photo getImg() {
        return img;
    }

    public void setImg(Photo img) {
        this.img = img;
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
