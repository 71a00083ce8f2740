/*
 * Shows one shop's page: header details, a short list of the shop's own products, a grid of its
 * hot items and a horizontally scrolling row of new goods. initView binds the views, reads the
 * shopId and distances extras and then calls getData. getData posts the shop id and fills every
 * section from the single ShopDataBean reply. Each product list is kept in a field, so the click
 * handlers can map a tapped position back to a product id, and the see-more buttons rebuild an
 * adapter from those same fields. The request is tagged with the class name, and onDestroy cancels
 * by that tag.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.adapter.ShopBottomAdapter;
import com.elrimex.adapter.ShopMiddleAdapter;
import com.elrimex.adapter.ShopTopAdapter;
import com.elrimex.application.App;
import com.elrimex.application.AppManager;
import com.elrimex.bean.MapPoint;
import com.elrimex.bean.ProductBean;
import com.elrimex.bean.ShopDataBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.Utils;
import com.elrimex.view.GridViewForScrollView;
import com.elrimex.view.ListViewForScrollView;
import com.elrimex.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * 店铺信息的界面
 */
public class ShopActivity extends BaseActivity {


    /**
     * Row of new goods; its width and column count are set in getData from the number of items
     * rather than fixed by the layout.
     */
    @BindView(R.id.shopHgv)
    GridView shopHgv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.shopProductCount)
    TextView shopProductCount;
    @BindView(R.id.shopAddr)
    TextView shopAddr;
    @BindView(R.id.shopLoc)
    ImageView shopLoc;
    @BindView(R.id.shopCall)
    ImageView shopCall;
    /**
     * Shows productsTop, holding at most 2 rows until seeMoreTop is pressed.
     */
    @BindView(R.id.shopLv)
    ListViewForScrollView shopLv;
    @BindView(R.id.seeMoreTop)
    TextView seeMoreTop;
    /**
     * Shows productsMiddle, capped at 2 cells until seeMoreMiddle is pressed.
     */
    @BindView(R.id.shopGv)
    GridViewForScrollView shopGv;  //畅销
    @BindView(R.id.seeMoreMiddle)
    TextView seeMoreMiddle;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.shopSc)
    ScrollView shopSc;
    /**
     * Reused by the click handlers for each product-detail launch; it only carries the last Intent
     * built and holds no state between taps.
     */
    private Intent intent;

    private ShopTopAdapter shopTopAdapter;
    private ShopMiddleAdapter shopMiddleAdapter;
    private ShopBottomAdapter shopBottomAdapter;
    /**
     * Overwritten in initView by the "shopId" extra, then sent as shop_id and also stored as the
     * user id of the map point.
     */
    private String shopId = "";
    /**
     * Never null after initView: a missing extra becomes "" so the distance label can still be
     * built.
     */
    private String distances = "";
    /**
     * The three product lists stay null until the shop reply arrives and are replaced wholesale by
     * it; click positions index straight into them.
     */
    private List<ProductBean> productsTop;
    private List<ProductBean> productsMiddle; //畅销所有商品
    private List<ProductBean> productsBottom;
    /**
     * Mobile phone number from the shop reply, dialed by shopCall.
     */
    private String tel;
    /**
     * Created only when the reply carries both a latitude and a longitude, and then holds exactly
     * one point; otherwise it stays null, and shopLoc shows a toast instead of opening the map.
     */
    private ArrayList<MapPoint> mapPoints;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up each field's
        // view in it and fails on a missing id.
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // Turns off tapping, so the bar only shows the rating set from the reply.
        ratingbar.setmClickable(false);
        shopId = getIntent().getStringExtra("shopId");
        distances = getIntent().getStringExtra("distances") == null ? "" : getIntent().getStringExtra("distances");
        // For a "distances" extra of 1.2 this reads (距离1.2km); with no extra it reads (距离km).
        distance.setText("(距离" + distances + "km)");
        // getData runs last because its reply writes into the views bound above.
        getData();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        // Registers this screen with the app-wide activity manager.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Uses the tag that getData gives its request, the class name, so the shop request is
        // cancelled together with this screen.
        Net.cancel(getClass().getName());
        super.onDestroy();
    }

    /**
     * One handler for all six buttons, dispatched by view id; each see-more case replaces the
     * adapter rather than changing the old one.
     */
    @OnClick({R.id.back, R.id.banner, R.id.shopLoc, R.id.shopCall, R.id.seeMoreTop, R.id.seeMoreMiddle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.banner:
                // Opens the new-products screen without passing any shop id.
                startActivity(new Intent(ct, ShopNewProductActivity.class));
                break;
            // Rebuilds the adapter with the full list size instead of the initial cap of 2, so
            // every hot item shows. The button is then hidden because nothing more remains. Before
            // a shop reply has filled the list there is nothing to show.
            case R.id.seeMoreMiddle:
                if (productsMiddle == null) {
                    break;
                }
                shopMiddleAdapter = new ShopMiddleAdapter(ct, productsMiddle, productsMiddle.size());
                shopGv.setAdapter(shopMiddleAdapter);
                seeMoreMiddle.setVisibility(View.GONE);
                break;
            case R.id.shopLoc:
                // Needs at least one point, which getData only adds when both coordinates are
                // present; FindMapActivity receives the list under the "points" extra.
                if (mapPoints != null && mapPoints.size() > 0) {
                    Intent intent = new Intent(ct, FindMapActivity.class);
                    intent.putParcelableArrayListExtra("points", mapPoints);
                    startActivity(intent);
                } else {
                    showToast("商家没在地图标注位置");
                }
                break;
            case R.id.shopCall: {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
                break;
            }
            // Same setup as the first load in getData, but with the whole list as the count
            // instead of at most 2, and likewise nothing to show before a shop reply.
            case R.id.seeMoreTop:
                if (productsTop == null) {
                    break;
                }
                shopTopAdapter = new ShopTopAdapter(ct, productsTop, productsTop.size());
                shopTopAdapter.setBuyClickListener(new ShopTopAdapter.BuyClickListener() {
                    @Override
                    public void buy(int position) {
                        // Buy buttons in the full list send the product's id and courier, the same
                        // extras a row tap sends.
                        intent = new Intent(ct, NewGoodsDetailActivity.class);
                        intent.putExtra("goodId", productsTop.get(position).getGoods_id());
                        intent.putExtra("courier", productsTop.get(position).getCourier());
                        startActivity(intent);
                    }
                });
                shopLv.setAdapter(shopTopAdapter);
                seeMoreTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Routes item taps from all three lists by the parent's id; the position is used directly as
     * an index into the list behind that view.
     */
    @OnItemClick({R.id.shopLv, R.id.shopGv, R.id.shopHgv})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.shopLv:
                Logger.w(".............");
                intent = new Intent(ct, NewGoodsDetailActivity.class);
                intent.putExtra("goodId", productsTop.get(position).getGoods_id());
                intent.putExtra("courier", productsTop.get(position).getCourier());
                startActivity(intent);
                break;
            // Hot items send only the product id, with no courier extra.
            case R.id.shopGv:
                intent = new Intent(ct, NewGoodsDetailActivity.class);
                intent.putExtra("goodId", productsMiddle.get(position).getGoods_id());
                startActivity(intent);
                break;
            case R.id.shopHgv:
                // The cell after the last new product is the see-more entry; it opens the new
                // products, as the banner does.
                if (position == productsBottom.size()) {
                    startActivity(new Intent(ct, ShopNewProductActivity.class));
                    break;
                }
                // Any other position is a new product: with 3 products, positions 0 to 2 open
                // details and position 3 opens the new-products screen.
                intent = new Intent(ct, NewGoodsDetailActivity.class);
                intent.putExtra("goodId", productsBottom.get(position).getGoods_id());
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Shows the spinner, then posts shop_id; the reply's "data" field is parsed into one
        // ShopDataBean whose daili part fills the header and whose yourself, allhot and newgoods
        // lists fill the three sections.
        showLoading();
        RequestParams params = new RequestParams();
        params.add("shop_id", shopId);
        // The empty braces make an anonymous subclass, which records ShopDataBean in its generic
        // superclass where it can be read at run time.
        Net.post(Constants.FIND_SHOP_DETAILS, params, new CommParser<ShopDataBean>("data") {
        }, new Net.Callback<ShopDataBean>() {
            @Override
            public void callback(Result<ShopDataBean> result) {
                // The spinner is hidden before the status check, so it also goes away on failure.
                dimissLoading();
                // Any status other than 1 counts as a failure and leaves every section as it was.
                if (result.getStatus() != 1) {
                    showToast("网络不给力，请重试！");
                } else {
                    // One try covers the whole fill: the first exception, such as Float.valueOf on
                    // a star value that is not a number, is logged and every step after it is
                    // skipped, so the sections below may stay empty.
                    try {
                        shopName.setText(result.getResult().getDaili().getLoginname() + "店铺");
                        ratingbar.setStar(Float.valueOf(result.getResult().getDaili().getStar()));
                        // With no logo, the banner keeps the image it already has.
                        if (!TextUtils.isEmpty(result.getResult().getDaili().getLogo())) {
                            App.setShopImage(result.getResult().getDaili().getLogo(), banner);
                        }
                        shopProductCount.setText("　" + result.getResult().getDaili().getShipping_sum());
                        shopAddr.setText(result.getResult().getDaili().getContent());
                        // Kept for the shopCall button.
                        tel = result.getResult().getDaili().getMobile_phone();

                        // Both coordinates must be non-empty; if either is missing, mapPoints
                        // keeps its previous value, which is null on the first load.
                        if (!TextUtils.isEmpty(result.getResult().getDaili().getLat()) && !TextUtils.isEmpty(result.getResult().getDaili().getLng())) {
                            mapPoints = new ArrayList<>();
                            MapPoint mapPoint = new MapPoint();
                            mapPoint.setLat(result.getResult().getDaili().getLat());
                            mapPoint.setLng(result.getResult().getDaili().getLng());
                            mapPoint.setContent(result.getResult().getDaili().getContent());
                            mapPoint.setUser_id(shopId);
                            mapPoint.setUser_name(result.getResult().getDaili().getUser_name());
                            mapPoints.add(mapPoint);
                        }

                        productsTop = result.getResult().getYourself();
                        if (productsTop != null && productsTop.size() > 0) {
                            // Shows at most 2 rows at first: 5 products give 2 and 1 product gives
                            // 1; seeMoreTop later lifts the cap.
                            shopTopAdapter = new ShopTopAdapter(ct, productsTop, productsTop.size() > 2 ? 2 : productsTop.size());
                            shopTopAdapter.setBuyClickListener(new ShopTopAdapter.BuyClickListener() {
                                @Override
                                public void buy(int position) {
                                    // Uses a local Intent, unlike the shared field used by the
                                    // click handlers, but sends the same extras as a row tap.
                                    Intent intent = new Intent(ct,NewGoodsDetailActivity.class);
                                    intent.putExtra("courier",productsTop.get(position).getCourier());
                                    intent.putExtra("goodId",productsTop.get(position).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                            shopLv.setAdapter(shopTopAdapter);
                        }

                        productsMiddle = result.getResult().getAllhot();
                        if (productsMiddle != null && productsMiddle.size() > 0) { //爆款
                            // Same 2-item cap as the top list: 3 hot items show 2 cells until
                            // seeMoreMiddle is pressed.
                            shopMiddleAdapter = new ShopMiddleAdapter(ct, productsMiddle, productsMiddle.size() > 2 ? 2 : productsMiddle.size());
                            shopGv.setAdapter(shopMiddleAdapter);
                        }

                        productsBottom = result.getResult().getNewgoods();
                        if (productsBottom != null && productsBottom.size() > 0) {

                            // horizontal grid: one column per item, widened to fit all of them
                            int size = productsBottom.size();
                            // Width is the item count times one 150 dp column plus 4 px of
                            // spacing: if dip2px returns 300, 3 items make 3 * 304 = 912 px.
                            double itemWidth = Utils.dip2px(150, ct);
                            double interval = 4;
                            int gridviewWidth = (int) (size * (itemWidth + interval));

                            int columnWidth = (int) itemWidth;
                            // The new width goes in through LinearLayout params, with the height
                            // filling the parent.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                            shopHgv.setLayoutParams(params);
                            shopHgv.setColumnWidth(columnWidth);
                            // One column per product puts all items in a single row.
                            shopHgv.setNumColumns(size);

                            shopBottomAdapter = new ShopBottomAdapter(ct, productsBottom);
                            shopHgv.setAdapter(shopBottomAdapter);
                        }


                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }

                }
            }
        }, getClass().getName());
    }
}
