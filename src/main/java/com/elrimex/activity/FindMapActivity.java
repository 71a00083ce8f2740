/*
 * Shows the shop points passed in the intent as "points" as markers on a Baidu map, keeps the
 * user's location layer updated, and opens the shop page for the selected marker. initView centres
 * the map on a stored or default coordinate, sets up the location client and the marker click
 * handler, then calls addData. addData adds the markers in list order and animates to the first
 * point. markers and mapPoints share indices, which is how a tapped marker maps to its point and
 * to index, the entry the bottom view opens. The location listener keeps builder aimed at the
 * latest fix so the locate button can animate there.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.bean.MapPoint;
import com.elrimex.utils.SpUserUtils;
import com.elrimex.utils.Utils;

import java.util.ArrayList;

import org.loader.andnet.net.Net;

/**
 * 发现模块的mapactivity
 */

public class FindMapActivity extends BaseActivity {
    @BindView(R.id.mMapView)
    MapView mMapView;

    /**
     * Target for the locate button: set to the first shop in addData and replaced on every
     * location fix.
     */
    MapStatus.Builder builder;
    BaiduMap mBaiduMap;
    @BindView(R.id.mapBack)
    Button mapBack;
    @BindView(R.id.mapLoc)
    ImageView mapLoc;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopAddr)
    TextView shopAddr;
    @BindView(R.id.mapButtomView)
    LinearLayout mapButtomView;

    boolean isFirstLoc = true;
    // 定位相关  
    LocationClient mLocClient;
    /**
     * Last received location, written by the listener.
     */
    LatLng ll;
    public MyLocationListener myListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * One icon shared by all shop markers, recycled in onDestroy after the map view is destroyed.
     */
    BitmapDescriptor shopIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.src_map_shop);
    /**
     * Parallel to markers: markers.get(i) is the overlay for mapPoints.get(i).
     */
    private ArrayList<MapPoint> mapPoints;
    private ArrayList<Marker> markers;
    /**
     * Selected position, 0 until a marker is tapped; used by the bottom view click.
     */
    private int index = 0;
    /**
     * Stored coordinate strings used only for the initial centre. When nothing is stored, the
     * given defaults are parsed with Double.valueOf.
     */
    private String lat1 = "";
    private String lng1 = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_find_map);
        ButterKnife.bind(this);
        // The intent must carry a non-empty "points" list, since element 0 fills the bottom panel
        // at once.
        mapPoints = this.getIntent().getParcelableArrayListExtra("points");
        shopName.setText(mapPoints.get(0).getUser_name() + "店铺");
        shopAddr.setText(mapPoints.get(0).getContent());
        lat1 = SpUserUtils.getString(ct, "lat1", "36.688286");
        lng1 = SpUserUtils.getString(ct, "lng1", "117.090596");
        LatLng center = new LatLng(Double.valueOf(lat1), Double.valueOf(lng1));

        MapStatus mMapStatus = new MapStatus.Builder().target(center).zoom(16)
                .build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // 开启定位图层  
        mBaiduMap.setMyLocationEnabled(true);
        // 允许旋转手势  
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(true);
        //设置指南针  
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        // 修改指南针位置  
        mBaiduMap.setCompassPosition(new Point(Utils.dip2px(320, ct), Utils.dip2px(40, ct)));

        // Requests fixes every 5000 ms with GPS enabled in bd09ll coordinates; each fix goes to
        // myListener until onDestroy stops the client.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型  
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Compares by reference against the stored markers. A match updates the panel and
                // index, and the handler returns true for every tap.
                for (int i = 0; i < markers.size(); i++) {
                    if (marker == markers.get(i)) {
                        shopName.setText(mapPoints.get(i).getUser_name() + "店铺");
                        shopAddr.setText(mapPoints.get(i).getContent());
                        index = i;
                    }
                }
                return true;
            }
        });
        addData();
    }

    /**
     * 加载店铺信息  MapPoint
     */
    private void addData() {
        // Markers are added in list order so positions line up with mapPoints. Each point's lat
        // and lng strings are parsed with Double.valueOf, so they must be numeric text.
        markers = new ArrayList<>();
        for (int i = 0; i < mapPoints.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Double.valueOf(mapPoints.get(i).getLat()), Double.valueOf(mapPoints.get(i).getLng()))).icon(shopIcon).zIndex(9);
            Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            markers.add(marker);
        }

        // After the markers are placed, the camera animates to the first point, replacing the
        // stored centre. builder keeps this target until a fix arrives.
        LatLng ll = new LatLng(Double.valueOf(mapPoints.get(0).getLat()), Double.valueOf(mapPoints.get(0).getLng()));
        builder = new MapStatus.Builder();
        builder.target(ll);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置  
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData
                    .Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360  
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Each fix retargets builder, so the locate button moves to the newest position; the
            // camera itself does not move here.
            ll = new LatLng(location.getLatitude(), location.getLongitude());
            builder = new MapStatus.Builder();
            builder.target(ll);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Removes every overlay from the map and drops the marker list.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
        markers = null;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onPause() {
        // The map view is paused and resumed together with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位  
        Net.cancel(getClass().getName());
        mLocClient.stop();
        // 关闭定位图层  
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        shopIcon.recycle();
    }


    @OnClick({R.id.mapBack, R.id.mapLoc, R.id.mapButtomView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mapBack:
                finish();
                break;
            case R.id.mapLoc:
                Logger.w("定位。。。。。。。。。。。。。");
                // Animates to builder's target: the latest fix if one has arrived, otherwise the
                // first shop.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.mapButtomView:
                // Opens the selected point's shop, passing its user id as shopId.
                Intent intent = new Intent(ct, ShopActivity.class);
                intent.putExtra("shopId", mapPoints.get(index).getUser_id());
                startActivity(intent);
                break;
        }
    }
}
