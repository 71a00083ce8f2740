/*
 * Wraps one String array. The getter returns the same array reference, so edits to it change this
 * object.
 */
package com.elrimex.bean;

//热门搜索实体
public class HotSearchWords {
    private String[] hot_name;

    public String[] getHot_name() {
        return hot_name;
    }

    public void setHot_name(String[] hot_name) {
        this.hot_name = hot_name;
    }
}
