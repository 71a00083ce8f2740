/*
 * Shows one goods item's detail screen and a buy panel over it. onCreate reads goodId and courier
 * from the arguments. onCreateView binds the layout, resets per-goods state and sends the
 * goods-detail and evaluation requests, whose callbacks fill the text, the image carousel, the
 * specification list and the first comment. A main-looper Handler advances the carousel every 3
 * seconds; onPause and onDestroy stop it and onResume starts it again. Clicks toggle collection,
 * change the buy count and slide a second view over the first, and the buy button checks login,
 * purchase permission and specifications before opening ConfirmOrderActivity; getInstance hands
 * out one shared object until onDestroy clears it.
 */
package com.elrimex.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elrimex.R;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.GoodsDetailEvaluateActivity;
import com.elrimex.activity.LoginActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.adapter.CommentsListAdapter;
import com.elrimex.adapter.GoodsDetailAdPageAdapter;
import com.elrimex.adapter.SpecificationListAdapter;
import com.elrimex.application.App;
import com.elrimex.bean.Comments;
import com.elrimex.bean.Evaluate;
import com.elrimex.bean.GoodsBean;
import com.elrimex.bean.Photo;
import com.elrimex.bean.RecId;
import com.elrimex.bean.Specification;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.jazzviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class NewGoodsDetailForProduct extends BaseFragment {


    /**
     * These views are bound by ButterKnife in onCreateView and are null until then.
     */
    @BindView(R.id.goods_detail_ads)
    JazzyViewPager mViewPager = null;
    @BindView(R.id.goods_detail_indicator)
    LinearLayout mIndicator = null;
    @BindView(R.id.goods_detail_content_name)
    TextView goods_detail_content_name;
    @BindView(R.id.goods_detail_content_price)
    TextView goods_detail_content_price;
    @BindView(R.id.goods_detail_content_sale)
    TextView goods_detail_content_sale;
    @BindView(R.id.goods_detail_stock)
    TextView goods_detail_stock;
    @BindView(R.id.goods_detail_integral)
    TextView goods_detail_integral;
    @BindView(R.id.goods_detail_is_book_image)
    ImageView goods_detail_is_book_image;
    @BindView(R.id.specification_list_view)
    ListView specification_list_view;
    @BindView(R.id.goods_detail_evaluate_btn)
    RelativeLayout goods_detail_evaluate_btn;
    @BindView(R.id.evaluate_count)
    TextView evaluate_count;
    @BindView(R.id.goods_detail_comment_list)
    ListView goods_detail_comment_list;
    @BindView(R.id.goods_detail_buy_btn)
    LinearLayout goods_detail_buy_btn;
    @BindView(R.id.spec_pro_buy_btn)
    Button spec_pro_buy_btn;
    @BindView(R.id.new_goods_detail_space)
    RelativeLayout new_goods_detail_space;
    /**
     * Goods detail content; while the buy panel is open it is shrunk, dimmed, tilted and lifted.
     */
    @BindView(R.id.first_view)
    RelativeLayout first_view;
    /**
     * Buy panel with the count and specifications; it slides in from below by its own height and
     * is made invisible after the hide animation ends.
     */
    @BindView(R.id.second_view)
    RelativeLayout second_view;
    @BindView(R.id.space_popup_close)
    ImageButton space_popup_close;
    @BindView(R.id.space_pro_image)
    ImageView space_pro_image;
    @BindView(R.id.space_pro_name)
    TextView space_pro_name;
    @BindView(R.id.space_pro_price)
    TextView space_pro_price;
    @BindView(R.id.space_pro_stock)
    TextView space_pro_stock;
    @BindView(R.id.spec_buy_count)
    TextView spec_buy_count;
    @BindView(R.id.spec_count_minus_btn)
    ImageView spec_count_minus_btn;
    @BindView(R.id.spec_count_plus_btn)
    ImageView spec_count_plus_btn;
    @BindView(R.id.goods_detail_content_transportation)
    TextView goods_detail_content_transportation;
    @BindView(R.id.space_package_free)
    TextView space_package_free;
    @BindView(R.id.space_pro_space_name)
    TextView space_pro_space_name;
    @BindView(R.id.line1)
    ImageView line1;

    /**
     * The arguments Bundle itself; after a successful detail load it also carries the GoodsBean
     * under goodsDetailBean.
     */
    private Bundle bundle;
    /**
     * Used as the inflation context in onCreateView, so setmParent has to be called before the
     * view is created.
     */
    private NewGoodsDetailActivity mParent;
    private static final int MSG_CHANGE_PHOTO = 1;//图片更换的标识符
    private static final int PHOTO_CHANGE_TIME = 3000;//图片切换的时间间隔
    private String goodId = "";
    private GoodsBean goodsBean = null;
    /**
     * Order quantity: the minus button keeps it at least 1, the plus button keeps it at most
     * goods_number, and onCreateView and onResume set it back to 1.
     */
    private int buyCount = 1;
    private String is_goods_type = "";//商品类型
    /**
     * Whether the user's level may buy this goods; set from user_allow in the detail callback and
     * read by isCanBuy.
     */
    private boolean is_buy = false;
    private List<Specification> specificationList = null;
    private SpecificationListAdapter specificationListAdapter = null;
    private List<String> selectSpecValueIds = null;
    private int isBook = 0;//用于判断是否是否收藏此商品：0：表示未收藏，1：表示已收藏
    private String recId = null;//收藏商品的id
    /**
     * Total evaluation count from the server; while it is 0 the evaluate button only shows a
     * toast.
     */
    private int evaluatNum = 0;
    private Comments comments = null;
    private CommentsListAdapter commentsListAdapter;
    /**
     * Heights of first_view and second_view, captured once after the first layout and used as
     * animation distances; they are 0 until then.
     */
    private int fHeight;
    private int sHeight;
    /**
     * True from initShowAnim until initHiddenAnim, that is, while the buy panel counts as open.
     */
    private boolean isSpecAnim = false;
    /**
     * Courier value from the arguments, passed unchanged to the order screen, or as an empty
     * string when it is null.
     */
    private String courier;
    /**
     * Shared fragment handed out by getInstance; onDestroy sets it back to null.
     */
    private static NewGoodsDetailForProduct instance;

    /**
     * Creates the shared instance on the first call and returns that same object until onDestroy
     * clears it.
     */
    public static NewGoodsDetailForProduct getInstance() {
        if (null == instance)
            instance = new NewGoodsDetailForProduct();

        return instance;
    }

    public void setmParent(NewGoodsDetailActivity mParent) {
        this.mParent = mParent;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments goodId keeps its empty default and courier stays null, which buyNow
        // turns into an empty extra.
        bundle = getArguments();
        if (bundle != null) {
            goodId = bundle.getString("goodId");
            courier = bundle.getString("courier");
        }

    }

    /**
     * Indicator dots and page images, one per image URL, built in initAdViewPage; mImageUrls is
     * refilled from every detail response.
     */
    private ImageView[] mIndicators = null;
    private ImageView[] mImageViews = null;
    protected Handler mHandler = null;
    private List<String> mImageUrls = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with mParent as the context and no parent view; ButterKnife then fills every
        // @BindView field from this view, so the bound fields can only be used after this point.
        View view = View.inflate(mParent, R.layout.new_goods_detail_product, null);
        ButterKnife.bind(this, view);
        // The loading indicator is closed either by a failed detail request or at the end of
        // initAdViewPage.
        showLoading();
        buyCount = 1;
        // The fragment object is shared between detail screens: clear what the last goods left.
        evaluatNum = 0;
        specificationListAdapter = null;
        isSpecAnim = false;
        // initData has to run before the requests, because the detail callback ends in
        // initAdViewPage, which posts to mHandler.
        initData();
        initDetailNetData();
        // The evaluation request runs alongside the detail request; its callback sets only
        // evaluatNum, comments and the comment views, so the two callbacks can finish in either
        // order.
        initDataForEvaluate();
        return view;
    }

    /**
     * Posts goods_id with the session uid and sid; the response is parsed by a CommParser built
     * with the key data into a GoodsBean.
     */
    private void initDetailNetData() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goods_id", goodId);
        requestParams.add("uid", Utils.getUserInfo(getContext()).getSession().getUid());
        requestParams.add("sid", Utils.getUserInfo(getContext()).getSession().getSid());
        Net.post(Constants.GOODS_DETAIL, requestParams, new CommParser<GoodsBean>("data") {
        }, new Net.Callback<GoodsBean>() {
            @Override
            public void callback(Result<GoodsBean> result) {
                // Any status other than 1 is a failure, and the loading indicator is closed here
                // because initAdViewPage, which normally closes it, will not run.
                if (result.getStatus() != 1) {
                    dismissLoading();
                    ToastUtils.showToast(result.getMsg());
                } else {
                    Log.e("TAG", "result.getResult().toString()" + result.getResult().toString());
                    goodsBean = result.getResult();
                    is_goods_type = goodsBean.getIs_goods_type() == null ? "" : goodsBean.getIs_goods_type();
                    // For vip goods both count buttons are disabled, which fixes the count at 1,
                    // the value it was reset to.
                    if (is_goods_type != null && is_goods_type.equals("vip")) {
                        spec_count_minus_btn.setEnabled(false);
                        spec_count_plus_btn.setEnabled(false);
                    }
                    // The user's standardlevel picks the allow flag: 0 uses is_putong, 1 is_vip1,
                    // 2 is_vip2 and 3 is_vip3, and the flag must equal "1" to allow buying. For
                    // example, level 2 with is_vip2 "0" gives is_buy false. Any other level leaves
                    // is_buy at its previous value.
                    if (goodsBean.getUser_allow().getStandardlevel().equals("0")) {
                        if (goodsBean.getUser_allow().getIs_putong().equals("1")) {
                            is_buy = true;
                        } else {
                            is_buy = false;
                        }
                    } else if (goodsBean.getUser_allow().getStandardlevel().equals("1")) {
                        if (goodsBean.getUser_allow().getIs_vip1().equals("1")) {
                            is_buy = true;
                        } else {
                            is_buy = false;
                        }
                    } else if (goodsBean.getUser_allow().getStandardlevel().equals("2")) {
                        if (goodsBean.getUser_allow().getIs_vip2().equals("1")) {
                            is_buy = true;
                        } else {
                            is_buy = false;
                        }
                    } else if (goodsBean.getUser_allow().getStandardlevel().equals("3")) {
                        if (goodsBean.getUser_allow().getIs_vip3().equals("1")) {
                            is_buy = true;
                        } else {
                            is_buy = false;
                        }
                    }
                    // recId and isBook come from the server, so the collect button starts in the
                    // state the server reports.
                    recId = goodsBean.getRec_id();
                    isBook = goodsBean.getCollected();
                    // Cleared before refilling because the shared instance may still hold the
                    // previous goods' URLs; the order of the pictures is the carousel order.
                    mImageUrls.clear();
                    Log.e("TAG", "图片数量:" + mImageUrls.size());
                    for (Photo bean : goodsBean.getPictures()) {
                        mImageUrls.add(bean.getUrl());
                    }
                    // Stores the loaded bean in the arguments Bundle so that it can be read
                    // through getArguments().
                    if (bundle != null) {
                        bundle.putSerializable("goodsDetailBean", goodsBean);
                    }
                    // The text is filled before the carousel is built, and initAdViewPage closes
                    // the loading indicator last.
                    valuationNetData();
                    initAdViewPage();

                }

            }

        }, getClass().getName());
    }

    private void initData() {

        // Bound to the main looper so carousel steps run on the UI thread. Each MSG_CHANGE_PHOTO
        // moves one page forward and wraps from the last page to the first: with 3 URLs, item 2
        // becomes -1 and then 0. It then posts itself again, so one message keeps the loop running
        // until removeMessages is called.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHANGE_PHOTO:
                        int index = mViewPager.getCurrentItem();
                        if (index == mImageUrls.size() - 1)
                            index = -1;
                        mViewPager.setCurrentItem(index + 1);
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                        break;
                }
            }
        };

        // Heights are only known after layout, so each listener records one height and then
        // removes itself, running only once.
        first_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fHeight = first_view.getHeight();
                first_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        second_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sHeight = second_view.getHeight();
                second_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void valuationNetData() {


        goods_detail_content_name.setText(goodsBean.getGoods_name() == null ? "" : goodsBean.getGoods_name());
        // The price text is built once and used for both price views. The first character and the
        // last two are set to an absolute size of 20 px; with a 7-character text the spans cover
        // indexes 0 to 1 and 5 to 7.
        SpannableString spanString = new SpannableString(StringUtils.substring(goodsBean.getShop_price(), "", "元"));
        int priceLength = StringUtils.substring(goodsBean.getShop_price(), "", "元").length();
        AbsoluteSizeSpan tailSpan = new AbsoluteSizeSpan(20);
        AbsoluteSizeSpan headSpan = new AbsoluteSizeSpan(20);
        spanString.setSpan(headSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(tailSpan, priceLength - 2, priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        goods_detail_content_price.setText(spanString);
        goods_detail_content_sale.setText(goodsBean.getMarket_price() == null ? "" : goodsBean.getMarket_price());
        // ORs the strike-through flag into the existing paint flags so the flags already set stay
        // set.
        goods_detail_content_sale.getPaint().setFlags(goods_detail_content_sale.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goods_detail_stock.setText(goodsBean.getGoods_number() == null ? "" : goodsBean.getGoods_number());
        // A zero integral is shown as 0 rather than as the double's text 0.0.
        goods_detail_integral.setText(goodsBean.getGive_integral() == 0.00 ? "0" : goodsBean.getGive_integral() + "");
        // An is_shipping of "0" hides both shipping labels, and any other value shows them.
        if (goodsBean.getIs_shipping().equals("0")) {
            goods_detail_content_transportation.setVisibility(View.GONE);
            space_package_free.setVisibility(View.GONE);
        } else {
            goods_detail_content_transportation.setVisibility(View.VISIBLE);
            space_package_free.setVisibility(View.VISIBLE);
        }
        App.setImage(goodsBean.getImg().getSmall(), space_pro_image);
        space_pro_name.setText(goodsBean.getGoods_name() == null ? "" : goodsBean.getGoods_name());
        space_pro_price.setText(spanString);
        space_pro_stock.setText(goodsBean.getGoods_number() == null ? "" : goodsBean.getGoods_number());
        specificationList = goodsBean.getSpecification();
        // With specifications, the adapter is created here and read later by isCanBuy. Without
        // them it stays null, because onCreateView reset it, and isCanBuy then skips the
        // specification check.
        if (specificationList.size() != 0) {
            specificationListAdapter = new SpecificationListAdapter(getContext(), specificationList);
            specification_list_view.setAdapter(specificationListAdapter);
            line1.setVisibility(View.VISIBLE);
        } else {
            specification_list_view.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // Any collected value other than 0 counts as collected.
        if (isBook != 0) {
            goods_detail_is_book_image.setImageResource(R.drawable.icon_book_cur);
        } else {
            goods_detail_is_book_image.setImageResource(R.drawable.icon_book_heart);
        }
    }

    private void initAdViewPage() {
        // One dot per image; the dot row is hidden when there is one image or none.
        mIndicators = new ImageView[mImageUrls.size()];
        if (mImageUrls.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        }
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView view = new ImageView(ct);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // With more than one dot, each dot gets an equal weighted width, and every dot after
            // the first gets a 5 px left gap.
            if (mIndicators.length > 1) {
                LinearLayout.LayoutParams indicator_params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (i != 0) {
                    indicator_params.leftMargin = 5;
                }
                view.setLayoutParams(indicator_params);
            }
            mIndicators[i] = view;
            // Dot 0 starts with the indicator drawable, the same one setImageBackground gives the
            // selected page; the other dots use indicator_select.
            if (i == 0) {
                mIndicators[i].setBackgroundResource(R.drawable.indicator);
            } else {
                mIndicators[i].setBackgroundResource(R.drawable.indicator_select);
            }
            mIndicator.addView(view);
        }
        // Empty ImageViews, one per URL, are handed to the adapter together with the URLs.
        mImageViews = new ImageView[mImageUrls.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView view = new ImageView(ct);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageViews[i] = view;
        }

        mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);// 切换动画
        mViewPager.setCurrentItem(0);
        // Starts the auto-advance loop; its first step runs after PHOTO_CHANGE_TIME, by which time
        // the adapter set below is already in place.
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
        mViewPager.setAdapter(new GoodsDetailAdPageAdapter(getContext(), mImageViews, mViewPager, mImageUrls));
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        mViewPager.setCurrentItem(0);
        // Closes the loading indicator opened in onCreateView.
        dismissLoading();
    }

    @OnClick({R.id.goods_detail_is_book_btn, R.id.goods_detail_evaluate_btn, R.id.spec_count_minus_btn, R.id.spec_count_plus_btn, R.id.spec_pro_buy_btn, R.id.new_goods_detail_space, R.id.goods_detail_buy_btn, R.id.space_popup_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_detail_is_book_btn:
                // Loading is shown before the login check, so each branch that sends no request
                // has to dismiss it again.
                showLoading();
                if (!App.getInstance().getLogin()) {
                    dismissLoading();
                    Intent login = new Intent();
                    login.setClass(getContext(), LoginActivity.class);
                    startActivity(login);
                } else {
                    // Not collected: collect. Collected with a recId other than "0": cancel by
                    // recId. A recId of "0" leaves nothing to cancel, so only the indicator is
                    // closed.
                    if (isBook == 0) {
                        goodsForCollect();
                    } else if (!recId.equals("0")) {
                        goodsForCancelCollect();
                    } else {
                        dismissLoading();
                    }
                }
                break;
            case R.id.goods_detail_evaluate_btn:
                // Opens the full evaluation list only when the server reported at least one
                // evaluation.
                if (evaluatNum != 0) {
                    Intent myIntent = new Intent(getContext(), GoodsDetailEvaluateActivity.class);
                    myIntent.putExtra("goodId", goodId);
                    startActivity(myIntent);
                } else {
                    ToastUtils.showToast("该商品暂时没有评价!");
                }

                break;
            case R.id.goods_detail_buy_btn:
                initShowAnim();
                break;
            case R.id.new_goods_detail_space:
                initShowAnim();
                break;
            case R.id.space_popup_close:
                initHiddenAnim();
                break;
            case R.id.spec_count_minus_btn:
                // The count never drops below 1.
                if (buyCount > 1) {
                    buyCount--;
                    spec_buy_count.setText(buyCount + "");
                }
                break;
            case R.id.spec_count_plus_btn:
                // buyCount never goes above the stock. goods_number must parse as an int; until
                // goodsBean is loaded the count stays.
                if (goodsBean != null && buyCount < Integer.parseInt(goodsBean.getGoods_number())) {
                    buyCount++;
                    spec_buy_count.setText(buyCount + "");
                }
                break;
            case R.id.spec_pro_buy_btn:
                isCanBuy();
                break;
        }
    }

    /**
     * Sends the collect request; on success it marks the goods as collected and keeps the returned
     * rec_id, which a later cancel sends.
     */
    private void goodsForCollect() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goods_id", goodId);
        requestParams.add("uid", Utils.getUserInfo(getContext()).getSession().getUid());
        requestParams.add("sid", Utils.getUserInfo(getContext()).getSession().getSid());
        Net.post(Constants.GOODS_DETAIL_COLLECT, requestParams, new CommParser<RecId>("data") {
        }, new Net.Callback<RecId>() {
            @Override
            public void callback(Result<RecId> result) {
                dismissLoading();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    isBook = 1;
                    recId = result.getResult().getRec_id();
                    goods_detail_is_book_image.setImageResource(R.drawable.icon_book_cur);
                    showToast("收藏成功");
                }

            }

        }, getClass().getName());
    }

    /**
     * Cancels by rec_id rather than goods_id; on success it resets isBook to 0 and the heart icon,
     * and recId is kept until the next collect replaces it.
     */
    private void goodsForCancelCollect() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.add("rec_id", recId);
        requestParams.add("uid", Utils.getUserInfo(getContext()).getSession().getUid());
        requestParams.add("sid", Utils.getUserInfo(getContext()).getSession().getSid());
        Net.post(Constants.GOODS_DETAIL_CANCEL_COLLECT, requestParams, new CommParser<String>("data") {
        }, new Net.Callback<String>() {
            @Override
            public void callback(Result<String> result) {
                dismissLoading();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    isBook = 0;
                    goods_detail_is_book_image.setImageResource(R.drawable.icon_book_heart);
                    showToast("取消收藏");
                }
            }
        }, getClass().getName());
    }

    /**
     * Keeps the dot row in step with the current page, whether the page changed by a swipe or by
     * the auto-advance.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
        }
    }

    /**
     * Requests the first page of up to 10 evaluations, with PAGINATION sent as a JSON object
     * holding page and count.
     */
    private void initDataForEvaluate() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goods_id", goodId);
        JSONObject object = new JSONObject();
        try {
            object.put("page", 1);
            object.put("count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.add("PAGINATION", object);
        Net.post(Constants.GOODS_DETAIL_EVALUATE, requestParams, new CommParser<Evaluate>("data") {
        }, new Net.Callback<Evaluate>() {
            @Override
            public void callback(Result<Evaluate> result) {
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    Evaluate evaluate = result.getResult();
                    // An empty list leaves evaluatNum at 0 and the count label unchanged, so the
                    // evaluate button keeps showing the no-evaluation toast.
                    if (evaluate.getComments().size() != 0) {
                        comments = evaluate.getComments().get(0);
                        evaluatNum = evaluate.getTotal();
                        evaluate_count.setText("(" + evaluatNum + ")");
                        setCommentData();
                    }
                }
            }

        }, getClass().getName());
    }

    /**
     * Shows only the first evaluation, as a one-item list; the full list is reached through
     * GoodsDetailEvaluateActivity.
     */
    private void setCommentData() {
        List<Comments> commentsList = new ArrayList<Comments>();
        commentsList.add(comments);
        commentsListAdapter = new CommentsListAdapter(commentsList, getContext());
        goods_detail_comment_list.setAdapter(commentsListAdapter);
    }


    /**
     * Login is checked first, then is_buy. For goods with specifications, every slot in getSpec()
     * must be non-empty.
     */
    private void isCanBuy() {
        if (!App.getInstance().getLogin()) {
            Intent login = new Intent();
            login.setClass(getContext(), LoginActivity.class);
            startActivity(login);
        } else {
            // The specification check runs only when specifications exist and the user may buy;
            // otherwise the else branch decides on is_buy alone.
            if (specificationListAdapter != null && is_buy) {
                // Rebuilt on each attempt and filled in slot order. It is emptied at the first
                // unselected slot, so the size check below refuses the purchase.
                selectSpecValueIds = new ArrayList<>();
                for (int i = 0; i < specificationListAdapter.getSpec().length; i++) {
                    if (TextUtils.isEmpty(specificationListAdapter.getSpec()[i])) {
                        showToast("请选择规格!");
                        selectSpecValueIds.clear();
                        break;
                    } else {
                        Logger.w(specificationListAdapter.getSpec()[i]);
                        selectSpecValueIds.add(specificationListAdapter.getSpec()[i]);
                    }
                }
                // Also refuses the purchase when getSpec() has no slots at all.
                if (selectSpecValueIds.size() == 0) {
                    showToast("请选择规格!");
                    return;
                }
                buyNow();
            } else {
                if (is_buy) {
                    buyNow();
                } else {
                    ToastUtils.showToast("您不能购买此商品!");
                }

            }
        }
    }

    /**
     * Passes the order details as extras: number is the count as text, and spec is the text of the
     * selected id list passed through StringUtils.substring with [ and ]. selectSpecValueIds is
     * null only when isCanBuy has never taken the specification path on this object, and then spec
     * is empty.
     */
    private void buyNow() {
        Intent myIntent = new Intent();
        myIntent.putExtra("goodId", goodId);

        myIntent.putExtra("score", goodsBean.getGive_integral());
        myIntent.putExtra("is_agent", goodsBean.getIs_agent());
        myIntent.putExtra("is_goods_type", is_goods_type);
        myIntent.putExtra("number", buyCount + "");
        if (selectSpecValueIds != null) {
            myIntent.putExtra("spec", selectSpecValueIds.toString() == null ? "" : StringUtils.substring(selectSpecValueIds.toString(), "[", "]"));
        } else {
            myIntent.putExtra("spec", "");
        }
        myIntent.putExtra("courier", courier == null ? "" : courier);
        Logger.w("courier:" + courier);
        myIntent.putExtra("is_crowd_funding", false);
        myIntent.setClass(getActivity(), ConfirmOrderActivity.class);
        startActivity(myIntent);
        // Closes the buy panel after the order screen is started.
        initHiddenAnim();
    }

    /**
     * Gives the dot at selectItemsIndex the indicator drawable and every other dot
     * indicator_select.
     */
    private void setImageBackground(int selectItemsIndex) {
        for (int i = 0; i < mIndicators.length; i++) {
            if (i == selectItemsIndex) {
                mIndicators[i].setBackgroundResource(R.drawable.indicator);
            } else {
                mIndicators[i].setBackgroundResource(R.drawable.indicator_select);
            }
        }
    }

    /**
     * All seven animators start together. For 350 ms first_view scales to 0.8, fades to half alpha
     * and rises by a tenth of its height; it tilts 10 degrees on X over 200 ms, then tilts back
     * over 150 ms starting at 200 ms. second_view slides from sHeight up to 0. For example, an
     * fHeight of 1200 lifts first_view by 120 px.
     */
    private void initShowAnim() {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(first_view, "scaleX", 1.0f, 0.8f);
        scaleXAnim.setDuration(350);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(first_view, "scaleY", 1.0f, 0.8f);
        scaleYAnim.setDuration(350);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(first_view, "alpha", 1.0f, 0.5f);
        alphaAnim.setDuration(350);
        ObjectAnimator animRotationX = ObjectAnimator.ofFloat(first_view, "rotationX", 0.0f, 10.0f);
        animRotationX.setDuration(200);
        ObjectAnimator animResume = ObjectAnimator.ofFloat(first_view, "rotationX", 10.0f, 0.0f);
        animResume.setDuration(150);
        animResume.setStartDelay(200);
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(first_view, "translationY", 0.0f, -0.1f * fHeight);
        translateAnim.setDuration(350);
        ObjectAnimator animSecondTranslate = ObjectAnimator.ofFloat(second_view, "translationY", sHeight, 0.0f);
        animSecondTranslate.setDuration(350);
        animSecondTranslate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible when the slide starts, so the panel is seen moving in.
                second_view.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.playTogether(scaleXAnim, animRotationX, animResume, translateAnim, alphaAnim, scaleYAnim, animSecondTranslate);
        showAnim.start();
        // Set at once rather than when the animation ends, so isShowSpecPopupWindow treats the
        // panel as open right away.
        isSpecAnim = true;
    }


    /**
     * Reverses the scale, alpha, lift and slide of initShowAnim; the tilt plays the same way it
     * does when showing.
     */
    private void initHiddenAnim() {

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(first_view, "scaleX", 0.8f, 1f);
        scaleXAnim.setDuration(350);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(first_view, "scaleY", 0.8f, 1f);
        scaleYAnim.setDuration(350);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(first_view, "alpha", 0.5f, 1f);
        alphaAnim.setDuration(350);
        ObjectAnimator animRotationX = ObjectAnimator.ofFloat(first_view, "rotationX", 0.0f, 10.0f);
        animRotationX.setDuration(200);
        ObjectAnimator animResume = ObjectAnimator.ofFloat(first_view, "rotationX", 10.0f, 0.0f);
        animResume.setDuration(150);
        animResume.setStartDelay(200);
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(first_view, "translationY", -0.1f * fHeight, 0.0f);
        translateAnim.setDuration(350);
        ObjectAnimator animSecondTranslate = ObjectAnimator.ofFloat(second_view, "translationY", 0.0f, sHeight);
        animSecondTranslate.setDuration(350);
        animSecondTranslate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden only after the slide-out ends, so the panel has left the screen before it
                // disappears.
                second_view.setVisibility(View.INVISIBLE);
            }
        });
        AnimatorSet hiddenAnim = new AnimatorSet();

        hiddenAnim.playTogether(scaleXAnim, animRotationX, animResume, translateAnim, alphaAnim, scaleYAnim, animSecondTranslate);
        hiddenAnim.start();
        isSpecAnim = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen resets the count to 1, including a return from the order
        // screen.
        buyCount = 1;
        spec_buy_count.setText(buyCount + "");
        // Clears any pending auto-advance, then starts the carousel again once initAdViewPage has
        // built it; onPause stopped it.
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        // Without this check, a resume before the detail load would queue a second loop alongside
        // the one initAdViewPage starts.
        if (mViewPager.getAdapter() != null) {
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        // The next detail screen gets a fresh fragment, not this one with its views and goods.
        instance = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is paused; onResume starts it again.
        mHandler.removeMessages(MSG_CHANGE_PHOTO);

    }

    /**
     * When the panel is open, starts hiding it and returns true; otherwise does nothing and
     * returns false, so a caller can close the panel and learn whether there was one to close.
     */
    public boolean isShowSpecPopupWindow() {
        boolean isShow = false;
        if (isSpecAnim) {
            initHiddenAnim();
            isShow = true;
        }
        return isShow;
    }
}
