/*
 * Serializable holder of a single rec_id String, which is null until set.
 */
package com.elrimex.bean;

import java.io.Serializable;

public class RecId implements Serializable {
    private String rec_id;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }
}
