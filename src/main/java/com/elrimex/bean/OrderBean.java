package com.elrimex.bean;

/**
 * One entry of a drop-down: a sort order or an area (agency/position's address); choose marks the picked one.
 */
public class OrderBean {
    private String id;
    private String name;
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
