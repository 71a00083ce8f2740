package com.elrimex.utils;

/** The hooks every screen runs from onCreate, in this order: addActivity, initView, setListener, setOthers. */
public interface BaseUI {

    void initView();

    void setListener();

    void setOthers();

    void addActivity();
}
