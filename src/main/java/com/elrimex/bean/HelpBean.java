package com.elrimex.bean;

import java.io.Serializable;
import java.util.List;

/** One help group of shopHelp: its name and its articles. */
public class HelpBean implements Serializable {
    private String name;
    private List<Article> article;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Article> getArticle() {
        return article;
    }

    public void setArticle(List<Article> article) {
        this.article = article;
    }
}
