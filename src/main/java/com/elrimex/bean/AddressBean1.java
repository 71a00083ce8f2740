/*
 * Carries one address with both a code and a name for each region level (country, province, city,
 * district), plus street, postcode, consignee, phone and default flag. Unlike AddressBean it has
 * no record id and is not Serializable.
 */
package com.elrimex.bean;

/**
 * One address as address/info returns it; the region ids are integer strings and default_address "0" means default.
 */
public class AddressBean1 {
    private String consignee;
    private String tel;
    /**
     * Each of country, province, city and district holds a region code as text, and the matching
     * *_name field holds its display name. The two are set separately, so nothing keeps them in
     * step.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String country_name;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * The postcode is kept as text, so leading zeros survive.
     */
    private String zipcode;
    private String default_address;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * To use a region code as a number a caller must parse it; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }
}
