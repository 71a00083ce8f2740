package com.elrimex.bean;

import java.io.Serializable;

/**
 * A goods picture: url is the full image, small the thumbnail.
 */
public class Photo implements Serializable {
    private String url;
    private String small;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
