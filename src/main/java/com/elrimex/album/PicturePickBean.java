/*
 * Holds a picked picture's path string together with a Bitmap, both set and read through plain
 * accessors with no checks or copying.
 */
package com.elrimex.album;

import android.graphics.Bitmap;

public class PicturePickBean {
    private String pickPath;

    public String getPickPath() {
        return pickPath;
    }

    public void setPickPath(String pickPath) {
        this.pickPath = pickPath;
    }

    private Bitmap bit;

    public Bitmap getBit() {
        return bit;
    }

    public void setBit(Bitmap bit) {
        this.bit = bit;
    }
}
