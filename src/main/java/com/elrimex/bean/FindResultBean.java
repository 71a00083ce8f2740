/*
 * Serializable wrapper for three lists, daili, sales and address, each with a different element
 * type and plain accessors. Any list that is never set stays null, so readers should check for
 * null before iterating.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

public class FindResultBean implements Serializable {
    private List<FindBean> daili;
    private List<FindTopBean> sales;
    private List<OrderBean> address;

    public List<FindBean> getDaili() {
        return daili;
    }

    public void setDaili(List<FindBean> daili) {
        this.daili = daili;
    }

    public List<FindTopBean> getSales() {
        return sales;
    }

    public void setSales(List<FindTopBean> sales) {
        this.sales = sales;
    }

    public List<OrderBean> getAddress() {
        return address;
    }

    public void setAddress(List<OrderBean> address) {
        this.address = address;
    }
}
