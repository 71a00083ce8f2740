/*
 * Holds one category with its id, name and logo, and a list of child entries of type Second.
 */
package com.elrimex.bean;

import java.util.List;

/**
 * A top-level category with its logo and child categories (cat_id).
 */
public class CategoryBean {

    private String id;
    private String name;
    private String logo;
    /**
     * cat_id holds the list of Second child entries, not a single id, and stays null when never
     * set.
     */
    private List<Second> cat_id;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<Second> getCat_id() {
        return cat_id;
    }

    public void setCat_id(List<Second> cat_id) {
        this.cat_id = cat_id;
    }
}
