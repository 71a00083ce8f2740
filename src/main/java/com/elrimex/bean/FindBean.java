/*
 * Carries one nearby shop: user id, logo, star rating, name, shipping_sum, description and
 * distance. Every field has plain accessors.
 */
package com.elrimex.bean;

/**
 * One nearby shop of the find list (agency/position's daili).
 */
public class FindBean {
    private String user_id;
    private String logo;
    /**
     * star is text, so anything that needs a number, such as a rating bar, must parse it first.
     */
    private String star;
    private String loginname;
    private String shipping_sum;
    private String content;
    /**
     * distances is the only numeric field. As a double it defaults to 0.0 when absent, so a
     * missing distance reads as zero rather than unknown.
     */
    private double distances;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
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

    public double getDistances() {
        return distances;
    }

    public void setDistances(double distances) {
        this.distances = distances;
    }
}
