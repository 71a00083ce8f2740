/*
 * Serializable record of four Strings, dizhi, id, loginname and tel, with one setter and one
 * getter each and no validation.
 */
package com.elrimex.bean;

import java.io.Serializable;

public class SinceList implements Serializable {
    private String dizhi;
    /**
     * The id is a String rather than a number, so comparisons must use equals, not ==.
     */
    private String id;
    private String loginname;
    private String tel;
    public void setDizhi(String dizhi){
        this.dizhi = dizhi;
    }
    public void setTel(String tel){
        this.tel = tel;
    }
    public void setLoginname(String loginname){
        this.loginname = loginname;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getDizhi(){
        return this.dizhi;
    }
    public String getTel(){
        return this.tel;
    }
    public String getLoginname(){
        return this.loginname;
    }
    public String getId(){
        return this.id;
    }
}
