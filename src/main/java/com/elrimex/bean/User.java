/*
 * Plain Serializable holder for the account data, with order counts in a nested OrderNum that is
 * Serializable too, so Java serialization can write the whole user including counts. No method
 * does more than store or return a field, and every getter returns null until set.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** The logged-in user; amounts and counts come as text. */
public class User implements Serializable {
    private String name;
    private String rank_name;
    /**
     * Money, coupon and points stay text; Double.parseDouble on any of them throws
     * NumberFormatException when the text is empty or not a number.
     */
    private String user_money;
    private String user_coupon;
    private String pay_points;
    private String viplevel;
    /**
     * Null until set, so user.getOrder_num().getAwait_pay() throws NullPointerException when no
     * counts were given.
     */
    private OrderNum order_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(String user_coupon) {
        this.user_coupon = user_coupon;
    }

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public OrderNum getOrder_num() {
        return order_num;
    }

    public void setOrder_num(OrderNum order_num) {
        this.order_num = order_num;
    }

    /** Order counts by status, as integer text. */
    public static class OrderNum implements Serializable {
        /**
         * Each count parses with Integer.parseInt, e.g. "3" gives 3, while null or "" throws
         * NumberFormatException.
         */
        private String await_pay;
        private String await_ship;
        private String shipped;
        private String finished;

        public String getAwait_pay() {
            return await_pay;
        }

        public void setAwait_pay(String await_pay) {
            this.await_pay = await_pay;
        }

        public String getAwait_ship() {
            return await_ship;
        }

        public void setAwait_ship(String await_ship) {
            this.await_ship = await_ship;
        }

        public String getShipped() {
            return shipped;
        }

        public void setShipped(String shipped) {
            this.shipped = shipped;
        }

        public String getFinished() {
            return finished;
        }

        /**
         * Stored as given, with no check that the counts are non-negative.
         */
        public void setFinished(String finished) {
            this.finished = finished;
        }
    }
}
