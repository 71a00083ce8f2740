/*
 * Holds a shop's account, contact, rating and position data behind plain getters and setters, with
 * no logic and no Serializable marker. Every field but distances is text.
 */
package com.elrimex.bean;

/**
 * A shop as agency/agencyinfo (daili) and agency/allposition give it.
 */
public class ShopBean {
    private String user_id;
    private String user_name;
    private String loginname;
    /**
     * star and shipping_sum are kept as text; turning them into numbers is left to the reader.
     */
    private String star;
    private String logo;
    private String shipping_sum;
    private String content;
    private String mobile_phone;
    /**
     * Latitude and longitude as text; Double.parseDouble("") throws NumberFormatException, so an
     * empty coordinate fails as soon as it is parsed for distance math.
     */
    private String lat;
    private String lng;
    /**
     * Not derived from lat and lng anywhere in this class; it stays 0.0 until setDistances is
     * called, so an unset shop reads as zero distance away.
     */
    private double distances;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShipping_sum() {
        return shipping_sum;
    }

    public void setShipping_sum(String shipping_sum) {
        this.shipping_sum = shipping_sum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public double getDistances() {
        return distances;
    }

    public void setDistances(double distances) {
        this.distances = distances;
    }
}
