/*
 * Carries one saved delivery address: record id, consignee and phone, a district code with
 * province, city and district names, street address and default flag. Only plain getters and
 * setters touch the fields, so any field the source leaves out stays null.
 */
package com.elrimex.bean;

import java.io.Serializable;

/**
 * One address of address/list; default_address "0" marks the default one. Serializable: it is handed back to ConfirmOrderActivity.
 */
public class AddressBean implements Serializable {
    /**
     * Identifies the address record and is kept as text, like every other field.
     */
    private String id;
    private String consignee;
    private String tel;
    /**
     * district holds a code while the *_name fields hold display names, and no province or city
     * code is kept here.
     */
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * A string flag rather than a boolean, so callers test it by comparing text.
     */
    private String default_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }
}
