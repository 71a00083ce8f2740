/*
 * Serializable set of five String flags, is_putong, is_vip1 to is_vip3 and standardlevel, each
 * held as received with a plain getter and setter. Because they are Strings, checks against codes
 * such as "1" or "2" need equals, and any flag is null until it is set.
 */
package com.elrimex.bean;

import java.io.Serializable;

//会员展示用户请求 用userid
public class UserAllow implements Serializable {
    private String is_putong;
    private String is_vip1;//(string)申请权限,1 申请中,0可申请,不显示
    private String is_vip2;
    private String is_vip3;
    /**
     * Stored as a String, so the codes in its comment are compared as text, not as numbers.
     */
    private String standardlevel;//审核结果: 2 审核通过,跳转到待接单页面,3审核失败

    public String getStandardlevel() {
        return standardlevel;
    }

    public void setStandardlevel(String standardlevel) {
        this.standardlevel = standardlevel;
    }

    public String getIs_putong() {
        return is_putong;
    }

    public void setIs_putong(String is_putong) {
        this.is_putong = is_putong;
    }

    public String getIs_vip1() {
        return is_vip1;
    }

    public void setIs_vip1(String is_vip1) {
        this.is_vip1 = is_vip1;
    }

    public String getIs_vip2() {
        return is_vip2;
    }

    public void setIs_vip2(String is_vip2) {
        this.is_vip2 = is_vip2;
    }

    public String getIs_vip3() {
        return is_vip3;
    }

    public void setIs_vip3(String is_vip3) {
        this.is_vip3 = is_vip3;
    }
}
