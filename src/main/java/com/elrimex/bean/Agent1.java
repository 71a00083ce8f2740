/*
 * Pairs two values of a checked order, the balance and the pickup address, both as text, so any
 * arithmetic on the balance needs a parse first.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** The buyer's balance and pickup address of a checked order. */
public class Agent1 implements Serializable {
    private String user_money;
    private String agent_address;

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getAgent_address() {
        return agent_address;
    }

    public void setAgent_address(String agent_address) {
        this.agent_address = agent_address;
    }
}
