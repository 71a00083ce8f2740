/*
 * Holds a user name and password as a Serializable pair with plain accessors, so the pair can be
 * passed as one object.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** The name and password last used to log in. */
public class Account implements Serializable {
    private String userName;
    private String passWord;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
