/*
 * Plain stand-in for the Baidu map SDK: the map renderer and service are not rebuilt. The view
 * holds a BaiduMap (see there) and shows a plain background instead of map tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8eef2);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
