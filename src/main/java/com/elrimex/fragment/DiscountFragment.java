/*
 * Shows a paged list of search results for the category id saved under "discount" in the
 * "category" preferences, loaded ten at a time through XListView's pull-to-refresh and
 * pull-up-to-load. onCreateView sets up the list and loads page 1. onRefresh and onLoadMore move
 * the shared page counter before calling getData. Its callback either replaces beanList (page 1)
 * or extends it, and keeps load-more on only while a full page came back. getInstance keeps one
 * static instance that later calls reuse, so the list and page survive between views.
 */
package com.elrimex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elrimex.R;
import com.elrimex.activity.MainActivity;
import com.elrimex.adapter.TrainFragmentAdapter;
import com.elrimex.bean.SearchBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class DiscountFragment extends BaseFragment implements XListView.IXListViewListener {

    private MainActivity mParent;
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static DiscountFragment instance;
    private String type = "";

    public static DiscountFragment getInstance() {
        if (instance == null) {
            instance = new DiscountFragment();
        }
        return instance;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mParent = mainActivity;
    }

    private XListView xListView;
    private TrainFragmentAdapter trainFragmentAdapter;
    /**
     * The adapter is handed this same list, so getData changes it in place and then notifies the
     * adapter.
     */
    private List<SearchBean> beanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_train, null);
        xListView = view.findViewById(R.id.listview);
        xListView.setXListViewListener(this, 1);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        trainFragmentAdapter = new TrainFragmentAdapter(beanList, getActivity());
        xListView.setAdapter(trainFragmentAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A new view of the kept instance starts again from page 1, which replaces the kept list.
        page = 1;
        getData();
        return view;
    }

    /**
     * Next page to request, starting at 1; onRefresh resets it and onLoadMore advances it before
     * getData runs.
     */
    private int page = 1;
    /**
     * Page size sent to the server and also the end test: a reply shorter than this means there
     * are no further pages.
     */
    private int count = 10;

    private void getData() {
        SharedPreferences sp = getActivity().getSharedPreferences("category", Context.MODE_PRIVATE);

        showLoading();
        RequestParams params = new RequestParams();
        params.add("keywords", ""); //关键词
        // The category id comes from the "discount" key of the "category" preferences; an empty
        // string is sent when it was never stored.
        params.add("category_id", sp.getString("discount", ""));    //分类ID
        params.add("price_range", "");    //价格区间
        params.add("brand_id", "");
        params.add("sort_by", "");
        params.add("page", page);
        params.add("count", count);
        Net.post(Constants.SEARCH, params, new ListParser<SearchBean>("data") {
        }, new Net.Callback<List<SearchBean>>() {
            @Override
            public void callback(Result<List<SearchBean>> result) {
                dismissLoading();
                // Both indicators are ended on success and failure alike, so neither keeps
                // spinning after a reply.
                xListView.stopRefresh();
                xListView.stopLoadMore();
                if (result.getStatus() != 1) {
                    // A failed load-more gives its page back, so the next pull-up asks for it again.
                    if (page > 1) page--;
                    ToastUtils.showToast(getActivity(), result.getMsg());
                    return;
                }
                if (page == 1) {
                    // A short page means the end: 7 items against a count of 10 turns pull-up
                    // loading off, while exactly 10 leaves it on for one more request.
                    if (result.getResult().size() < count) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                    // Page 1 replaces the list, so a refresh drops rows loaded earlier.
                    beanList.clear();
                    beanList.addAll(result.getResult());
                    trainFragmentAdapter.notifyDataSetChanged();
                } else {
                    if (result.getResult().size() < count) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                    // Later pages are appended after what is already shown.
                    beanList.addAll(result.getResult());
                    trainFragmentAdapter.notifyDataSetChanged();
                }

            }
        }, getClass().getName());
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onRefresh(int id) {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(int id) {
        // The page is advanced before the request; the failure branch of getData's callback takes
        // it back.
        page++;
        getData();
    }
}
