/*
 * Holds a total count of comments and a list of Comments. total is set separately, so it need not
 * equal the list's size.
 */
package com.elrimex.bean;

import java.util.List;

//产品评论bean
public class Evaluate {
   private int total;//评论总条数
    private List<Comments> comments;

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }
}
