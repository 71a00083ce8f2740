package com.elrimex.bean;

import java.io.Serializable;

/** A delivery way of a checked order; the fee comes as text. */
public class Shipping implements Serializable {
    private String shipping_fee;

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }
}
