/*
 * Groups three ProductBean lists, allhot, newgoods and yourself, with a single ShopBean named
 * daili, each behind a plain getter and setter.
 */
package com.elrimex.bean;

import java.util.List;

public class ShopDataBean {
    /**
     * Getters return the stored list references directly, so a caller that changes a returned list
     * changes this object. Any list left unset reads as null.
     */
    private List<ProductBean> allhot;
    private List<ProductBean> newgoods;
    private List<ProductBean> yourself;
    private ShopBean daili;

    public List<ProductBean> getAllhot() {
        return allhot;
    }

    public void setAllhot(List<ProductBean> allhot) {
        this.allhot = allhot;
    }

    public List<ProductBean> getNewgoods() {
        return newgoods;
    }

    public void setNewgoods(List<ProductBean> newgoods) {
        this.newgoods = newgoods;
    }

    public List<ProductBean> getYourself() {
        return yourself;
    }

    public void setYourself(List<ProductBean> yourself) {
        this.yourself = yourself;
    }

    public ShopBean getDaili() {
        return daili;
    }

    public void setDaili(ShopBean daili) {
        this.daili = daili;
    }
}
