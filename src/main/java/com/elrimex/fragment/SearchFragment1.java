/*
 * Hosts four tab pages in a ViewPager, each tab being a clickable LinearLayout with a text label
 * and an underline. A tap resets every tab and moves the pager; the page-change listener then
 * colours the selected tab's label and underline and records currentIndex, so swipes and taps end
 * in the same highlight code. The four page fragments are created with this object and added to
 * mFragments again each time the view is made. The view also requests category info and reports
 * only success or failure by toast.
 */
package com.elrimex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.activity.MainActivity;
import com.elrimex.bean.CategoryBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class SearchFragment1 extends BaseFragment implements View.OnClickListener {
    /**
     * The single shared object handed out by getInstance.
     */
    private static SearchFragment1 instance;

    private LinearLayout rb_train, rb_three, rb_discount, rb_normal;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private MainActivity mParent;
    private List<Fragment> mFragments = new ArrayList<>();
    private ImageView normalLine;
    private TextView textDiscount;
    private TextView textNormal;
    private TextView textThree;
    private TextView textTrain;
    private ImageView trainLine;
    private ImageView threeLine;
    private ImageView discountLine;
    /**
     * Page selected last; set only in onPageSelected.
     */
    private int currentIndex = 0;
    /**
     * Created once per object, and since getInstance keeps one object, each view made again reuses
     * these same page fragments.
     */
    TrainFragment trainFragment = new TrainFragment();
    ThreeFragment threeFragment = new ThreeFragment();
    DiscountFragment discountFragment = new DiscountFragment();
    NormalFragment normalFragment = new NormalFragment();


    private int tab;

    /**
     * Creates the object on the first call only and returns that same object afterwards.
     */
    public static SearchFragment1 getInstance() {
        if (instance == null) {
            instance = new SearchFragment1();
        }
        return instance;
    }

    /**
     * mParent is the context used to inflate the layout, so this has to be called before
     * onCreateView.
     */
    public void setMainActivity(MainActivity activity) {
        mParent = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mParent, R.layout.fragment_search, null);
        // The order of adding sets page indices 0 to 3 (train, three, discount, normal), which
        // onPageSelected and onClick rely on. A view made again starts from an empty list.
        mFragments.clear();
        mFragments.add(trainFragment);
        mFragments.add(threeFragment);
        mFragments.add(discountFragment);
        mFragments.add(normalFragment);
        textTrain = view.findViewById(R.id.text_train);
        textThree = view.findViewById(R.id.text_three);
        textDiscount = view.findViewById(R.id.text_discount);
        textNormal = view.findViewById(R.id.text_normal);
        rb_train = view.findViewById(R.id.rb_train);
        rb_three = view.findViewById(R.id.rb_three);
        rb_discount = view.findViewById(R.id.rb_discount);
        rb_normal = view.findViewById(R.id.rb_normal);
        mViewPager = view.findViewById(R.id.id_viewpager);
        trainLine = view.findViewById(R.id.train_line);
        threeLine = view.findViewById(R.id.three_line);
        discountLine = view.findViewById(R.id.discount_line);
        normalLine = view.findViewById(R.id.normal_line);
        rb_train.setOnClickListener(this);
        rb_three.setOnClickListener(this);
        rb_discount.setOnClickListener(this);
        rb_normal.setOnClickListener(this);
        // Pages are served straight from mFragments, so the page count is that list's size. They
        // are nested in this fragment, so they belong to its child manager.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All four tabs go back to the unselected colours first, so only the page now
                // shown stays highlighted.
                resetTabBtn();
                switch (position) {
                    case 0:
                        textTrain.setTextColor(getActivity().getResources().getColor(R.color.red_font));
                        trainLine.setBackgroundColor(getActivity().getResources().getColor(R.color.search_line));
                        break;
                    case 1:
                        textThree.setTextColor(getActivity().getResources().getColor(R.color.red_font));
                        threeLine.setBackgroundColor(getActivity().getResources().getColor(R.color.search_line));
                        break;
                    case 2:
                        textDiscount.setTextColor(getActivity().getResources().getColor(R.color.red_font));
                        discountLine.setBackgroundColor(getActivity().getResources().getColor(R.color.search_line));
                        break;
                    case 3:
                        textNormal.setTextColor(getActivity().getResources().getColor(R.color.red_font));
                        normalLine.setBackgroundColor(getActivity().getResources().getColor(R.color.search_line));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getData();
        return view;
    }

    /**
     * Requests the category info; the loading indicator is dismissed on both outcomes and the
     * returned list is not kept.
     */
    private void getData() {
        showLoading();
        Net.get(Constants.Home_Categoryinfo, new ListParser<CategoryBean>("data") {
        }, new Net.Callback<List<CategoryBean>>() {
            @Override
            public void callback(Result<List<CategoryBean>> result) {
                dismissLoading();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    // A success only shows a fixed toast message.
                    ToastUtils.showToast("成功!");

                }
            }
        }, getActivity().getClass().getName()
        );
    }


    /**
     * Sets every label to the unselected text colour and every underline to white; both
     * onPageSelected and onClick call it before a tab is highlighted.
     */
    private void resetTabBtn() {
        textTrain.setTextColor(getActivity().getResources().getColor(R.color.setting_color));
        textThree.setTextColor(getActivity().getResources().getColor(R.color.setting_color));
        textDiscount.setTextColor(getActivity().getResources().getColor(R.color.setting_color));
        textNormal.setTextColor(getActivity().getResources().getColor(R.color.setting_color));
        trainLine.setBackgroundColor(getActivity().getResources().getColor(R.color.white_color));
        threeLine.setBackgroundColor(getActivity().getResources().getColor(R.color.white_color));
        discountLine.setBackgroundColor(getActivity().getResources().getColor(R.color.white_color));
        normalLine.setBackgroundColor(getActivity().getResources().getColor(R.color.white_color));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Moving the pager fires onPageSelected, which highlights the new tab, so the case ids
        // here must keep to the same 0 to 3 order as mFragments.
        resetTabBtn();
        switch (v.getId()) {
            case R.id.rb_train:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_three:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_discount:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_normal:
                mViewPager.setCurrentItem(3);
                break;
        }
    }
}
