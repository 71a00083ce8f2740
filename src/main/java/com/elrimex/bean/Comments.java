package com.elrimex.bean;

import java.util.List;

/**
 * One goods evaluation of comments: text, author, time and the URLs of its pictures (may be null).
 */
public class Comments {
    private String content;
    private String author;
    private String create;
    private List images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }
}
