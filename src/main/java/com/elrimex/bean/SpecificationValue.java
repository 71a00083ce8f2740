/*
 * Serializable entry of four Strings: label, price, format_price and id. price and format_price
 * are both stored as given. Nothing derives one from the other, so calling the setter for one does
 * not update the other.
 */
package com.elrimex.bean;

import java.io.Serializable;

public class SpecificationValue  implements Serializable{
    private String label;
    private String price;
    private String format_price;
    /**
     * A String id, so matching entries needs equals rather than ==.
     */
    private String id;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFormat_price(String format_price) {
        this.format_price = format_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getFormat_price() {
        return format_price;
    }

    public String getId() {
        return id;
    }
}
