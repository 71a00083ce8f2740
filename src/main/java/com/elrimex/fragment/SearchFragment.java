/*
 * Runs a category-browsing screen. Tapping a top-level or sub-category sets category_id, and
 * getCategoryData posts it with page and count to fill a pull-to-refresh goods list, replacing it
 * on page 1 and appending on later pages. A gallery of nearby shops is loaded from stored
 * coordinates and shown or hidden by a toggle button, and two promo buttons swap the goods list
 * for an image list fetched by type. The adapters wrap the field lists directly, so every load
 * clears or appends those lists in place and then notifies. setMainActivity must come before
 * onCreateView, which starts both the category load (which chains into the first goods page) and
 * the shop load.
 */
package com.elrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.activity.FindSearchActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.SearchGoodsActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.adapter.CategoryAdapter;
import com.elrimex.adapter.ChildListAdapter;
import com.elrimex.adapter.GridViewAdapter;
import com.elrimex.adapter.HomeListAdapter;
import com.elrimex.adapter.ImageAdapter;
import com.elrimex.application.App;
import com.elrimex.bean.CategoryBean;
import com.elrimex.bean.SearchBean;
import com.elrimex.bean.Second;
import com.elrimex.bean.ShopBean;
import com.elrimex.bean.SummerBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.SpUserUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.ListViewForScrollView;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class SearchFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * The single shared object handed out by getInstance, so the fields below outlive any one
     * view.
     */
    private static SearchFragment instance;
    /**
     * Backing lists for the five adapters; they are assigned only here and are changed in place,
     * so the adapters built in onCreateView keep seeing the current data.
     */
    private List<CategoryBean> homeBeanList = new ArrayList<>();
    private List<Second> childBeanList = new ArrayList<>();
    private List<SearchBean> searchBeanList = new ArrayList<>();
    private List<ShopBean> shopBeanList = new ArrayList<>();
    private List<SummerBean> summerBeanList = new ArrayList<>();
    private MainActivity mParent;
    private ListViewForScrollView homelistView;
    private ListViewForScrollView childlistView;
    private LinearLayout search_btn;
    private ImageView back_image;
    private TextView tabText;
    private View footView;
    private HomeListAdapter homeListAdapter;
    private ChildListAdapter childListAdapter;
    private Gallery gridView;
    private ImageAdapter imageAdapter;
    private LinearLayout changeBtn;
    private ImageView show_btn;
    private TextView show_text;
    private LinearLayout back_view;
    private XListView goodsList;
    private CategoryAdapter categoryAdapter;
    private GridViewAdapter gridViewAdapter;
    private View headView;
    private View imageHeadView;
    private ImageView headImage;
    private TextView headText;
    /**
     * True while the shop gallery is shown; it starts false, so the first tap on change_btn shows
     * it.
     */
    private boolean upFlag = false;
    private ListView imagelist;
    private RelativeLayout pinpai;
    private RelativeLayout summer;
    /**
     * Start counters for the two initial loads: index 0 for getCategory, index 1 for getNearShop;
     * onRefresh repeats a load only while its counter is still zero.
     */
    private int[] tag = {0, 0};
    /**
     * Coordinates last read from preferences in getNearShop and sent with the shop request.
     */
    private String lat1 = "";
    private String lng1 = "";
    /**
     * Category sent with every goods request; set by the getCategory callback, by a tap on either
     * category list, and by back_view.
     */
    private String category_id = "";
    /**
     * Goods page number starting at 1; fresh loads reset it to 1 and onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Page size; a reply shorter than this turns off pull-up loading.
     */
    private int count = 10;

    /**
     * Creates the object on the first call only and returns that same object afterwards.
     */
    public static SearchFragment getInstance() {
        if (instance == null) {
            instance = new SearchFragment();
        }
        return instance;
    }

    /**
     * mParent is the context used to inflate the layout in onCreateView, so this has to be called
     * before the view is created.
     */
    public void setMainActivity(MainActivity activity) {
        mParent = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mParent, R.layout.fragment_catogery, null);
        imagelist = view.findViewById(R.id.image_list);
        pinpai = view.findViewById(R.id.pinpai);
        pinpai.setOnClickListener(this);
        summer = view.findViewById(R.id.summer);
        summer.setOnClickListener(this);
        search_btn = view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        changeBtn = view.findViewById(R.id.change_btn);
        back_view = view.findViewById(R.id.back_view);
        back_view.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        show_btn = view.findViewById(R.id.show_btn);
        show_text = view.findViewById(R.id.show_text);
        gridView = view.findViewById(R.id.gridView);
        imageHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_text, null);
        headText = imageHeadView.findViewById(R.id.head_text);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_image, null);
        headImage = headView.findViewById(R.id.head_image);
        // A resource URI built from the drawable id gives the header a default picture until a
        // category logo replaces it.
        App.setImage("drawable://" + R.drawable.category_default_head, headImage);
        goodsList = findView(R.id.listview, view);
        // The image header is added before the adapter is set below, so it sits above the goods
        // rows.
        goodsList.addHeaderView(headView);
        // The id 1 is passed back to onRefresh and onLoadMore, which do not read it.
        goodsList.setXListViewListener(this, 1);
        goodsList.setPullLoadEnable(true);
        goodsList.setPullRefreshEnable(true);
        back_image = findView(R.id.back_image, view);
        tabText = findView(R.id.tab_text, view);
        homelistView = findView(R.id.homelistView, view);
        childlistView = findView(R.id.childlistView, view);
        imageAdapter = new ImageAdapter(summerBeanList, getActivity());
        categoryAdapter = new CategoryAdapter(searchBeanList, getActivity());
        homeListAdapter = new HomeListAdapter(homeBeanList, getActivity());
        childListAdapter = new ChildListAdapter(childBeanList, getActivity());
        gridViewAdapter = new GridViewAdapter(shopBeanList, getActivity());
        gridView.setAdapter(gridViewAdapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the refresh header and the image header come before the goods rows
                int index = position - 2;
                if (index < 0 || index >= searchBeanList.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
                intent.putExtra("goodId", searchBeanList.get(index).getGoods_id());
                startActivity(intent);
            }
        });
        goodsList.setAdapter(categoryAdapter);
        childlistView.setAdapter(childListAdapter);
        homelistView.setAdapter(homeListAdapter);
        // Enters sub-category mode: the title and header image come from the tapped category, the
        // promo buttons hide, its first goods page loads, and the child list is refilled with its
        // sub-categories with no row selected (-1).
        homelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tabText.setText(homeBeanList.get(position).getName());
                back_image.setVisibility(View.VISIBLE);
                pinpai.setVisibility(View.GONE);
                summer.setVisibility(View.GONE);
                App.setImage(homeBeanList.get(position).getLogo(), headImage);
                category_id = homeBeanList.get(position).getId();
                page = 1;
                getCategoryData();
                homelistView.setVisibility(View.GONE);
                childlistView.setVisibility(View.VISIBLE);
                childBeanList.clear();
                childBeanList.addAll(homeBeanList.get(position).getCat_id());
                childListAdapter.setSelectedPosition(-1);
                childListAdapter.notifyDataSetChanged();
                back_view.setVisibility(View.VISIBLE);
            }
        });
        // Shows the goods list and hides the image list before loading, so a tap made while promo
        // images are shown switches back to goods; the tapped row is then highlighted.
        childlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsList.setVisibility(View.VISIBLE);
                imagelist.setVisibility(View.GONE);
                App.setImage(childBeanList.get(position).getLogo(), headImage);
                Logger.w("logo=" + childBeanList.get(position).getLogo());
                category_id = childBeanList.get(position).getId();
                page = 1;
                getCategoryData();
                childListAdapter.setSelectedPosition(position);
                childListAdapter.notifyDataSetChanged();
            }
        });
        // Opens the shop page with its user id and distance.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopActivity.class);
                // A negative distance goes out as a fixed text label; any other value as the
                // number's string, e.g. 1.5 becomes "1.5".
                if (shopBeanList.get(position).getDistances() < 0.0) {
                    intent.putExtra("distances", "未知");
                } else {
                    intent.putExtra("distances", shopBeanList.get(position).getDistances() + "");
                }
                intent.putExtra("shopId", shopBeanList.get(position).getUser_id());
                startActivity(intent);
            }
        });
        imagelist.addHeaderView(imageHeadView);
        imagelist.setAdapter(imageAdapter);
        imagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the text header comes before the image rows
                if (position < 1 || position - 1 >= summerBeanList.size()) {
                    return;
                }
                // Type 0 opens a brand search with goods_id as brandId and empty keyword, title
                // and type; type 1 opens that goods detail; any other type does nothing.
                if (summerBeanList.get(position - 1).getType() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("brandId", summerBeanList.get(position - 1).getGoods_id() + "");
                    intent.putExtra("keyword", "");
                    intent.putExtra("title", "");
                    intent.putExtra("type", "");
                    intent.setClass(getActivity(), SearchGoodsActivity.class);
                    startActivity(intent);
                } else if (summerBeanList.get(position - 1).getType() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("goodId", summerBeanList.get(position - 1).getGoods_id() + "");
                    intent.setClass(getActivity(), NewGoodsDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Both loads start without waiting for each other; the category reply goes on to request
        // the first goods page.
        getCategory();
        getNearShop();
        return view;
    }

    /**
     * Counts the start, sends the stored coordinates and, on success, replaces the shop list.
     */
    private void getNearShop() {
        tag[1]++;
        // Falls back to fixed coordinates when none are stored.
        lat1 = SpUserUtils.getString(ct, "lat1", "36.688286");
        lng1 = SpUserUtils.getString(ct, "lng1", "117.090596");
        RequestParams params = new RequestParams();
        params.add("lat1", lat1);
        params.add("lng1", lng1);
        Net.post(Constants.Get_GridView, params, new ListParser<ShopBean>("data") {
        }, new Net.Callback<List<ShopBean>>() {
            @Override
            public void callback(Result<List<ShopBean>> result) {
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {

                    shopBeanList.clear();
                    shopBeanList.addAll(result.getResult());
                    gridViewAdapter.notifyDataSetChanged();
                    // Selects the middle shop so the gallery opens centred, e.g. 7 shops select
                    // index 3; an empty reply selects 0.
                    gridView.setSelection(result.getResult().size() / 2);
                }
            }
        }, getClass().getName());
    }

    /**
     * 获取分类商品列表
     */
    private void getCategoryData() {
        // The loading indicator shown here is dismissed in the callback on both success and
        // failure.
        showLoading();
        RequestParams params = new RequestParams();
        // Filters this screen does not use are sent as empty strings.
        params.add("keywords", "");
        params.add("category_id", category_id);
        params.add("price_range", "");
        params.add("brand_id", "");
        params.add("sort_by", "");
        params.add("page", page);
        params.add("count", count);
        Net.post(Constants.SEARCH, params, new ListParser<SearchBean>("data") {
        }, new Net.Callback<List<SearchBean>>() {
            @Override
            public void callback(Result<List<SearchBean>> result) {
                dismissLoading();
                // Both pull indicators are stopped whatever the outcome, since either a refresh or
                // a load-more may have started this request.
                goodsList.stopRefresh();
                goodsList.stopLoadMore();
                if (result.getStatus() != 1) {
                    // A failed load-more gives its page back, so the next pull-up asks for it again.
                    if (page > 1) page--;
                    ToastUtils.showToast(result.getMsg());
                } else {
                    // Page 1 replaces the list and makes the goods list visible in place of the
                    // image list; later pages only append.
                    if (page == 1) {
                        imagelist.setVisibility(View.GONE);
                        goodsList.setVisibility(View.VISIBLE);
                        // A short page means there is nothing more: with count 10, a reply of 7
                        // turns off pull-up, while a full 10 keeps it on and a following empty
                        // page turns it off.
                        if (result.getResult().size() < count) {
                            goodsList.setPullLoadEnable(false);
                        } else {
                            goodsList.setPullLoadEnable(true);
                        }
                        searchBeanList.clear();
                        searchBeanList.addAll(result.getResult());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        if (result.getResult().size() < count) {
                            goodsList.setPullLoadEnable(false);
                        } else {
                            goodsList.setPullLoadEnable(true);
                        }

                        searchBeanList.addAll(result.getResult());
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, getClass().getName());

    }

    /**
     * Loads the top-level categories and, on success, selects the first one and requests its first
     * goods page.
     */
    private void getCategory() {
        tag[0]++;
        showLoading();
        Net.get(Constants.Home_Categoryinfo, new ListParser<CategoryBean>("data") {
                }, new Net.Callback<List<CategoryBean>>() {
                    @Override
                    public void callback(Result<List<CategoryBean>> result) {
                        // Only the failure path dismisses the loading indicator here; on success
                        // getCategoryData shows it again and its own callback dismisses it.
                        if (result.getStatus() != 1) {
                            dismissLoading();
                            ToastUtils.showToast(result.getMsg());
                        } else {
                            homeBeanList.clear();
                            homeBeanList.addAll(result.getResult());
                            homeListAdapter.notifyDataSetChanged();
                            category_id = homeBeanList.get(0).getId();
                            App.setImage(homeBeanList.get(0).getLogo(), headImage);
                            page = 1;
                            getCategoryData();
                        }
                    }
                }, getActivity().getClass().getName()
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the promo images for a type (1 from pinpai, 2 from summer) and replaces the image
     * list on success; on failure the old images stay and a toast shows the message.
     */
    private void getImage(int type) {
        imageType = type;
        RequestParams params = new RequestParams();
        params.add("type", type);
        Net.post(Constants.Get_ImageList, params, new ListParser<SummerBean>("data") {
        }, new Net.Callback<List<SummerBean>>() {
            @Override
            public void callback(Result<List<SummerBean>> result) {
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    summerBeanList.clear();
                    summerBeanList.addAll(result.getResult());
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }, getClass().getName());
    }

    int imageType = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FindSearchActivity.class);
                startActivity(intent);
                break;
            // Returns to top-level mode: the first category and its logo are selected again, its
            // first page reloads, the title goes back to a fixed label, and the sub-category list
            // and back view give way to the top list and promo buttons.
            case R.id.back_view:
                category_id = homeBeanList.get(0).getId();
                App.setImage(homeBeanList.get(0).getLogo(), headImage);
                page = 1;
                getCategoryData();
                tabText.setText("首页");
                back_image.setVisibility(View.GONE);
                childlistView.setVisibility(View.GONE);
                homelistView.setVisibility(View.VISIBLE);
                back_view.setVisibility(View.GONE);
                pinpai.setVisibility(View.VISIBLE);
                summer.setVisibility(View.VISIBLE);
                break;
            // Shows the image list in place of the goods list under a fixed header text, then
            // loads the images for that type.
            case R.id.pinpai:
                imagelist.setVisibility(View.VISIBLE);
                goodsList.setVisibility(View.GONE);
                headText.setText("品牌推荐");
                getImage(1);
                break;
            case R.id.summer:
                imagelist.setVisibility(View.VISIBLE);
                goodsList.setVisibility(View.GONE);
                headText.setText("夏日热销");
                getImage(2);
                break;
            case R.id.change_btn:
                // The return ends the hide branch, so the show code below runs only when the
                // gallery was hidden.
                if (upFlag) {
                    upFlag = false;
                    gridView.setVisibility(View.GONE);
                    show_btn.setBackgroundResource(R.drawable.shop_show_upredarrow);
                    show_text.setText("显示");
                    return;
                }
                upFlag = true;
                gridView.setVisibility(View.VISIBLE);
                show_btn.setBackgroundResource(R.drawable.shop_show_redarrow);
                show_text.setText("隐藏");
                break;
        }
    }

    @Override
    public void onRefresh(int id) {
        if (tag[0] == 0) {
            getCategory();
        }
        if (tag[1] == 0) {
            getNearShop();
        }
        page = 1;
        getCategoryData();
    }

    @Override
    public void onLoadMore(int id) {
        page++;
        getCategoryData();
    }
}
