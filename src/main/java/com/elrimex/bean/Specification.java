/*
 * Serializable group made of one attr_type, a name and a list of SpecificationValue entries, so
 * one Specification holds several values under one name.
 */
package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

public class Specification implements Serializable{
    private String attr_type;

    private String name;

    /**
     * SpecificationValue is itself Serializable, so the whole list can be written with this object
     * when the list implementation is also serializable.
     */
    private List<SpecificationValue> value;

    public void setValue(List<SpecificationValue> value) {
        this.value = value;
    }

    public void setAttr_type(String attr_type) {
        this.attr_type = attr_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SpecificationValue> getValue() {
        return value;
    }

    public String getAttr_type() {
        return attr_type;
    }

    public String getName() {
        return name;
    }
}
