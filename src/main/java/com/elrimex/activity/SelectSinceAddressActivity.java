/*
 * An activity on BaseActivity whose four hooks are empty, so it sets no layout, wires no listeners
 * and does not register with AppManager.
 */
package com.elrimex.activity;

public class SelectSinceAddressActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }


    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {

    }
}
