package com.elrimex.bean;

import java.io.Serializable;

/** One help article of a shopHelp group; its id is what the article call asks for. */
public class Article implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
