/*
 * Lists nearby shops for the current location, sort order and district in a pull-to-refresh list.
 * The list header holds a horizontal strip of sales items and a location label, and map points are
 * kept for a separate map screen. initData restores the last saved city and coordinates, builds
 * the sort options, triggers a pull refresh and starts location updates, whose listener overwrites
 * lat1, lng1 and region_name for later requests. A pull down resets page to 1 and calls addData
 * and addMapData. addData hands each successful reply to setData, which fills the header, rebuilds
 * the district list on the first page and advances page, while picking a sort option or district
 * cancels the pending list request, stores the choice and pulls to refresh again.
 */
package com.elrimex.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.activity.FindMapActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.adapter.FindAdapter;
import com.elrimex.adapter.FindOrdertAdapter;
import com.elrimex.adapter.FindTopAdapter;
import com.elrimex.bean.FindBean;
import com.elrimex.bean.FindResultBean;
import com.elrimex.bean.MapPoint;
import com.elrimex.bean.OrderBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.SpUserUtils;
import com.elrimex.utils.TimeUtils;
import com.elrimex.view.pullrefreshview.PullToRefreshBase;
import com.elrimex.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class FindFragment extends BaseFragment {
    /**
     * Single shared instance handed out by getInstance.
     */
    private static FindFragment instance;
    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.choose_view)
    LinearLayout chooseView;
    @BindView(R.id.orderLv)
    ListView orderLv;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    @BindView(R.id.findMap)
    ImageView findMap;

    /**
     * banner, recyclerView and loc live in headView rather than the fragment layout, so
     * onCreateView looks them up there instead of binding them.
     */
    ImageView banner;
    RecyclerView recyclerView;
    FindTopAdapter findTopAdapter;
    @BindView(R.id.orderLvView)
    LinearLayout orderLvView;
    @BindView(R.id.areaLv)
    ListView areaLv;
    @BindView(R.id.area_parent)
    RelativeLayout areaParent;
    @BindView(R.id.areaLvView)
    LinearLayout areaLvView;
    @BindView(R.id.order_parent)
    RelativeLayout orderParent;


    /**
     * Header inflated with each view and added to the list by setData when a successful reply
     * comes in.
     */
    private View headView;
    private View view;
    /**
     * Next page to request; setData advances it after each non-empty reply and a pull down sets it
     * back to 1. It is also part of the request tag used for cancelling.
     */
    private int page = 1;
    /**
     * Each name becomes one OrderBean in orders, in this order, and the first one starts chosen.
     */
    private String[] orderNames = {"智能排序", "人气最高", "离我最近", "附近(1000m)", "附近(2000m)", "附近(3000m)"};
    private List<OrderBean> orders;
    private FindOrdertAdapter findOrdertAdapter;

    public static FindFragment getInstance() {
        if (instance == null) {
            instance = new FindFragment();
        }
        return instance;
    }

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = null;

    private FindBean findBean;
    /**
     * Filled by addMapData and passed to FindMapActivity; it stays null until the first successful
     * map reply, which the map button checks.
     */
    private ArrayList<MapPoint> mapPoints;
    /**
     * District entries from the latest first-page reply, indexed by their position in areaLv.
     */
    private List<OrderBean> areas;
    private ArrayList<FindBean> lists;
    private FindAdapter findAdapter;


    /**
     * Coordinates and city sent with the requests; they start from saved values, then follow the
     * location listener.
     */
    private String lat1 = "";
    private String lng1 = "";
    private String region_name = "";    //地区名称
    private String type = "1"; //排序，为所选排序项的序号+1
    private String district = ""; //地区 id
    private FindOrdertAdapter findAreaAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, null);
        // The header has its own layout, inflated apart from the fragment layout so it can be
        // added to the list later.
        headView = View.inflate(ct, R.layout.layout_find_lv_head, null);
        ButterKnife.bind(this, view);
        banner = findView(R.id.banner, headView);
        recyclerView = findView(R.id.rlv, headView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ct);
        // Horizontal layout for the sales strip; auto-measure lets the RecyclerView size itself to
        // its items inside the header.
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        loc = findView(R.id.loc, headView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData needs the views bound in onCreateView, so it runs after that.
        initData();
    }

    private void initData() {
        // The last saved city and coordinates, or fixed defaults, let the first refresh run before
        // any location fix arrives.
        region_name = SpUserUtils.getString(ct, "locCity", "济南");
        lat1 = SpUserUtils.getString(ct, "lat1", "36.688286");
        lng1 = SpUserUtils.getString(ct, "lng1", "117.090596");

        orders = new ArrayList<>();
        for (int i = 0; i < orderNames.length; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.setName(orderNames[i]);
            orders.add(orderBean);
        }
        // The first sort option is marked chosen to match the starting type "1".
        orders.get(0).setChoose(true);
        findOrdertAdapter = new FindOrdertAdapter(ct, orders);
        orderLv.setAdapter(findOrdertAdapter);
        lv.getRefreshableView().setDivider(new ColorDrawable(0xffe5e5e5));
        lv.getRefreshableView().setDividerHeight(1);
        // Further pages load by scrolling to the bottom rather than by pulling up.
        lv.setPullLoadEnabled(false);
        lv.setScrollLoadEnabled(true);
        // Triggers the first load through the same pull-down path a user gesture takes.
        lv.doPullRefreshing(true, 500);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // List and map are requested only when coordinates are known.
                if (!TextUtils.isEmpty(lat1)) {
                    addData();
                    addMapData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Scroll-to-end loading keeps the current page, which setData already advanced
                // after the previous reply.
                addData();
            }
        });
        lv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list row n is adapter entry n-1.
                if (position != 0) {
                    Intent intent = new Intent(ct, ShopActivity.class);
                    intent.putExtra("shopId", findAdapter.getShopId(position - 1));
                    intent.putExtra("distances", String.valueOf(findAdapter.getShopDistance(position - 1)));
                    startActivity(intent);
                }
            }
        });
        findAdapter = new FindAdapter(lists, ct);
        lv.getRefreshableView().setAdapter(findAdapter);

        // Location updates begin after the list is set up; each fix only updates the request
        // fields and does not reload by itself.
        location();

    }

    private void addData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("type", type);
        params.add("district", district);
        params.add("lat1", lat1);
        params.add("lng1", lng1);
        // region_name can be null after a location fix without a city; the parameter is then left
        // out.
        if (region_name != null) {
            params.add("region_name", region_name);
        }
        params.add("page", page);
        // Ten per page; setData treats fewer than 10 shops as the last page.
        params.add("count", "10");
        // The request is tagged with page followed by type as text, so page 2 with type "3" gives
        // "23". onItemClick cancels by the same tag, which works only while page and type still
        // hold the values used here.
        Net.post(Constants.FIND_SHOP, params, new CommParser<FindResultBean>("data") {
        }, new Net.Callback<FindResultBean>() {
            @Override
            public void callback(Result<FindResultBean> result) {
                // On failure the refresh indicators and the loading dialog are ended; the list
                // and page stay unchanged.
                if (result.getStatus() != 1) {
                    lvSet();
                    dismissLoading();
                } else {
                    setData(result.getResult(), false);
                }
            }
        }, page + type);
    }

    /**
     * Applies one successful reply; the cache flag only decides whether page is advanced, and
     * addData passes false.
     */
    private void setData(FindResultBean result, boolean cache) {
        lvSet();
        dismissLoading();
        // The header is added once; the count check keeps later replies from adding it again.
        if (lv.getRefreshableView().getHeaderViewsCount() < 1) {
            lv.getRefreshableView().addHeaderView(headView);
        }
        // The sales strip is replaced only when the reply has sales; an empty or null list keeps
        // the strip as it was.
        if (result.getSales() != null && result.getSales().size() > 0) {
            findTopAdapter = new FindTopAdapter(result.getSales(), ct);
            recyclerView.setAdapter(findTopAdapter);
        }
        if (result.getDaili() != null && result.getDaili().size() > 0) {
            Logger.w("size=" + result.getDaili().size());
            // A first page drops earlier results by installing an adapter on a new empty list. The
            // area list is rebuilt from the response and its first entry is preselected, then the
            // chosen district's entry, so getAddress() must hold at least one entry.
            if (page == 1) {
                lists = new ArrayList<>();
                findAdapter = new FindAdapter(lists, ct);
                lv.getRefreshableView().setAdapter(findAdapter);

                areas = result.getAddress();
                areas.get(0).setChoose(true);
                findAreaAdapter = new FindOrdertAdapter(ct, areas);
                areaLv.setAdapter(findAreaAdapter);
                for (int i = 0; i < areas.size(); i++) {
                    if (district.equals(areas.get(i).getId())) findAreaAdapter.choose(i);
                }
            }
            // Fewer than 10 shops marks the end: 6 shops on page 1 shows the finished label.
            if (result.getDaili().size() < 10) {
                lv.setHasNoMoreData("加载完毕");
            }
            if (!cache) {
                // After any non-empty page the next request asks for the following page, so page 1
                // becomes 2.
                page++;
            }
            // On later pages this goes to the adapter made for page 1, the one the list still
            // shows.
            findAdapter.setData(result.getDaili());
        } else {
            // No shops: page 1 clears the list and shows the empty label, while later pages only
            // show the finished label and leave page unchanged.
            if (page == 1) {
                lists = new ArrayList<>();
                findAdapter = new FindAdapter(lists, ct);
                lv.getRefreshableView().setAdapter(findAdapter);
                lv.setHasNoMoreData("暂无相关数据");

                areas = result.getAddress();
                areas.get(0).setChoose(true);
                findAreaAdapter = new FindOrdertAdapter(ct, areas);
                areaLv.setAdapter(findAreaAdapter);
                for (int i = 0; i < areas.size(); i++) {
                    if (district.equals(areas.get(i).getId())) findAreaAdapter.choose(i);
                }
            } else {
                lv.setHasNoMoreData("加载完毕");
            }
        }
    }


    /**
     * Fetches map points for the current coordinates; on success they replace mapPoints, on
     * failure a toast is shown and earlier points are kept.
     */
    private void addMapData() {
        RequestParams params = new RequestParams();
        params.add("lat1", lat1);
        params.add("lng1", lng1);
        Net.post(Constants.FIND_SHOP_MAP, params, new ListParser<MapPoint>("data") {
        }, new Net.Callback<List<MapPoint>>() {
            @Override
            public void callback(Result<List<MapPoint>> result) {
                if (result.getStatus() != 1) {
                    showToast("网络不给力，请重试！");
                } else {
                    // The cast gives the ArrayList type that putParcelableArrayListExtra needs
                    // when the map screen is opened.
                    mapPoints = (ArrayList<MapPoint>) result.getResult();
                }
            }
        }, getClass().getName());
    }

    /**
     * Ends both pull indicators, whichever one started the request, and stamps the current time as
     * the last update.
     */
    private void lvSet() {
        lv.onPullUpRefreshComplete();
        lv.onPullDownRefreshComplete();
        lv.setLastUpdatedLabel(TimeUtils.getCurrentTimeInString());
    }

    @OnClick({R.id.search, R.id.findMap, R.id.area_parent, R.id.order_parent, R.id.orderLvView, R.id.areaLvView})
    public void onClick(View view) {
        // Only one dropdown is open at a time: opening one first closes the other. A red label
        // with an up arrow marks the open panel, and gray with a down arrow a closed one.
        switch (view.getId()) {
            case R.id.area_parent:
                if (orderLvView.getVisibility() == View.VISIBLE) {
                    orderLvView.setVisibility(View.GONE);
                    order.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                }
                if (areaLvView.getVisibility() == View.VISIBLE) {
                    areaLvView.setVisibility(View.GONE);
                    area.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                } else {
                    areaLvView.setVisibility(View.VISIBLE);
                    area.setTextColor(ct.getResources().getColor(R.color.red_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_up, 0);
                }
                break;
            case R.id.order_parent:
                if (areaLvView.getVisibility() == View.VISIBLE) {
                    areaLvView.setVisibility(View.GONE);
                    area.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                }
                if (orderLvView.getVisibility() == View.VISIBLE) {
                    orderLvView.setVisibility(View.GONE);
                    order.setTextColor(ct.getResources().getColor(R.color.gray_font));
                    order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                } else {
                    order.setTextColor(ct.getResources().getColor(R.color.red_font));
                    order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_up, 0);
                    orderLvView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.findMap:
                // The map opens only once addMapData has stored at least one point; until then a
                // toast is shown.
                if (mapPoints != null && mapPoints.size() > 0) {
                    Intent mapIntent = new Intent(ct, FindMapActivity.class);
                    mapIntent.putParcelableArrayListExtra("points", mapPoints);
                    startActivity(mapIntent);
                } else {
                    showToast("数据获取中");
                }
                break;
            // A click on the panel itself closes it and resets its label.
            case R.id.areaLvView:
                areaLvView.setVisibility(View.GONE);
                area.setTextColor(ct.getResources().getColor(R.color.gray_font));
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
            case R.id.orderLvView:
                orderLvView.setVisibility(View.GONE);
                order.setTextColor(ct.getResources().getColor(R.color.gray_font));
                order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
        }
    }
    @OnItemClick({R.id.areaLv, R.id.orderLv})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.orderLv:
                // The pending list request is cancelled by its tag before type changes, since the
                // tag is built from the current page and type.
                Net.cancel(page + type);
                // The third option, position 2, sends type "3".
                type = String.valueOf(position + 1);
                findOrdertAdapter.choose(position);
                orderLvView.setVisibility(View.GONE);
                // The new choice takes effect through a fresh pull-down, which resets page to 1.
                lv.doPullRefreshing(true, 500);
                order.setText(orders.get(position).getName());
                order.setTextColor(ct.getResources().getColor(R.color.gray_font));
                order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
            case R.id.areaLv:
                Net.cancel(page + type);
                // District ids come from areas, which exists only after a first-page reply has
                // filled areaLv.
                district = areas.get(position).getId();
                findAreaAdapter.choose(position);
                areaLvView.setVisibility(View.GONE);
                lv.doPullRefreshing(true, 500);
                area.setText(areas.get(position).getName());
                area.setTextColor(ct.getResources().getColor(R.color.gray_font));
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
                break;
        }
    }

    /**
     * Returns true when no dropdown is open; otherwise closes both, resets both labels and returns
     * false, so a caller can tell whether a panel was closed.
     */
    public boolean missView() {
        if (orderLvView.getVisibility() == View.GONE && areaLvView.getVisibility() == View.GONE) {
            return true;
        } else {
            orderLvView.setVisibility(View.GONE);
            areaLvView.setVisibility(View.GONE);
            area.setTextColor(ct.getResources().getColor(R.color.gray_font));
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
            order.setTextColor(ct.getResources().getColor(R.color.gray_font));
            order.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.src_arrow_down, 0);
        }
        return false;
    }

    TextView loc;

    /**
     * Creates the client and listener, applies the options from initLocation and starts updates;
     * onHiddenChanged uses this client, so this must have run first.
     */
    private void location() {
        mLocationClient = new LocationClient(getContext());     //声明LocationClient类
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initLocation();
        mLocationClient.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.w("hidden=" + hidden);
        // Location updates run only while the fragment is shown.
        if (hidden) {
            mLocationClient.stop();
        } else {
            mLocationClient.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the location updates for good; the client is made only once the view is set up.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // With 1000 ms between fixes the listener is called again and again while the client runs.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Copies each fix into the request fields; nothing is reloaded here, so a new place applies
     * from the next refresh or page load.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                lat1 = String.valueOf(location.getLatitude());
                lng1 = String.valueOf(location.getLongitude());
                // Shows province then city, a failure label in place of an empty city, and no
                // place at all when the province is empty.
                loc.setText("当前位置:" + (TextUtils.isEmpty(location.getProvince()) ? "" : location.getProvince() + (TextUtils.isEmpty(location.getCity()) ? "定位失败" : location.getCity())));
                region_name = location.getCity();
                // Cuts the city at its last '市', so "X市" becomes "X"; a name without it, or null,
                // is kept as it is.
                region_name = region_name != null && region_name.lastIndexOf("市") >= 0 ? region_name.substring(0, region_name.lastIndexOf("市")) : region_name;
            } else {
                Logger.w("定位失败");
            }
        }
    }
}
