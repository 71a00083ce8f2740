/*
 * Stores four int values, qjs, qje, prices and look_prices, plus a describe String. Each has a
 * getter and a setter, and nothing relates the values to each other.
 */
package com.elrimex.bean;

public class Qujian {
    /**
     * No relation between qjs and qje is enforced; any pair of ints is accepted, including equal
     * or reversed values.
     */
    private int qjs;
    private int qje;
    private int prices;
    private int look_prices;
    private String describe;

    public int getQjs() {
        return qjs;
    }

    public int getQje() {
        return qje;
    }

    public int getPrices() {
        return prices;
    }

    public int getLook_prices() {
        return look_prices;
    }

    public String getDescribe() {
        return describe;
    }

    public void setQjs(int qjs) {
        this.qjs = qjs;
    }

    public void setQje(int qje) {
        this.qje = qje;
    }

    public void setPrices(int prices) {
        this.prices = prices;
    }

    public void setLook_prices(int look_prices) {
        this.look_prices = look_prices;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
