package com.elrimex.bean;

import java.io.Serializable;

/**
 * One step of a campaign's price ladder: backing it buys amount pieces at price each (vprice for
 * VIP users); num is how many backers the step takes.
 */
public class CrowdfundingPriceLadder implements Serializable {
    private String describe;
    private double price;
    private double vprice;
    private int amount;
    private int num;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVprice() {
        return vprice;
    }

    public void setVprice(double vprice) {
        this.vprice = vprice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
