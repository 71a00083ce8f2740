/*
 * Holds one shop's map point (user id, name, description, latitude and longitude, all as text) and
 * writes and reads these through a Parcel. This lets points cross between components inside an
 * Intent.
 */
package com.elrimex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop's place on the map (agency/around), handed to FindMapActivity as a parcelable list.
 */
public class MapPoint implements Parcelable {
    private String user_id;
    private String user_name;
    private String content;
    /**
     * lat and lng are strings. Placing them on a map needs Double.parseDouble, which throws on
     * null or bad text.
     */
    private String lat;
    private String lng;

    public MapPoint() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every value into the wrong field.
     */
    protected MapPoint(Parcel in) {
        user_id = in.readString();
        user_name = in.readString();
        content = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild single MapPoint objects and
     * arrays from a Parcel.
     */
    public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>() {
        @Override
        public MapPoint createFromParcel(Parcel in) {
            return new MapPoint(in);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return new MapPoint[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(content);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
