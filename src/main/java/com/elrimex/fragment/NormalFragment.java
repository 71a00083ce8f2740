/*
 * Shows a pull-to-refresh, pull-to-load-more list of search results for the category id saved
 * under "normal" in the "category" preferences. getData posts the search with the current page and
 * a page size of count, then in its callback stops both list indicators and either replaces the
 * list on page 1 or appends to it. It turns load-more off whenever a page comes back shorter than
 * count. onRefresh resets page to 1 and onLoadMore advances it before calling getData, so page
 * holds the page of the request in flight.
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

public class NormalFragment extends BaseFragment implements XListView.IXListViewListener{

    private String type = "";
    private XListView xListView;
    private TrainFragmentAdapter trainFragmentAdapter;
    /**
     * Page number starting at 1, sent with each request; reset by onCreateView and onRefresh,
     * advanced by onLoadMore.
     */
    private int page = 1;
    /**
     * Page size sent to the server and also the last-page test: a page with fewer than 10 results
     * ends load-more.
     */
    private int count = 10;
    /**
     * getData changes this list in place and then calls notifyDataSetChanged on the adapter built
     * from it.
     */
    private  List<SearchBean> beanList = new ArrayList<>();
    private MainActivity mParent;
    /**
     * One shared instance, so beanList outlives any single view; each new view starts at page 1.
     */
    private static NormalFragment instance;

    /**
     * Returns the same fragment on every call after the first, so setType and setMainActivity
     * change state on that one instance.
     */
    public static NormalFragment getInstance(){
        if(instance == null){
            instance = new NormalFragment();
        }
        return instance;
    }

    public void setMainActivity(MainActivity activity) {
        this.mParent = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated with mActivity and no parent, so no layout params from container are applied to
        // the root view.
        View view = View.inflate(mActivity, R.layout.fragment_train, null);
        xListView = view.findViewById(R.id.listview);
        xListView.setXListViewListener(this, 1);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        // A new adapter per view over the kept beanList, so rows from an earlier view stay visible
        // until the page 1 response replaces them.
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

    private void getData(){
        // An empty string is sent as category_id when no "normal" entry has been saved.
        SharedPreferences preferences = getActivity().getSharedPreferences("category", Context.MODE_PRIVATE);
        showLoading();
        RequestParams params = new RequestParams();
        params.add("keywords","");
        params.add("category_id", preferences.getString("normal",""));
        params.add("price_range","");
        params.add("brand_id","");
        params.add("sort_by","");
        params.add("page", page);
        params.add("count", count);

        Net.post(Constants.SEARCH, params, new ListParser<SearchBean>("data") {}, new Net.Callback<List<SearchBean>>() {
            @Override
            public void callback(Result<List<SearchBean>> result) {
                // Both indicators are stopped on every response, success or failure, since either
                // a refresh or a load-more may have started this request.
                dismissLoading();
                xListView.stopRefresh();
                xListView.stopLoadMore();
                if (result.getStatus() != 1) {
                    // A failed load-more gives its page back, so the next pull-up asks for it again.
                    if (page > 1) page--;
                    ToastUtils.showToast(getActivity(), result.getMsg());
                    return;
                }else{
                    if(page == 1){
                        // A first page of 7 results with count 10 turns load-more off; exactly 10
                        // keeps it on, and if no more exist, the next pull-up returns fewer and
                        // turns it off.
                        if(result.getResult().size() < count){
                            xListView.setPullLoadEnable(false);
                        }else{
                            xListView.setPullLoadEnable(true);
                        }
                        // Clearing first makes a refresh replace the old rows instead of appending
                        // to them.
                        beanList.clear();
                        beanList.addAll(result.getResult());
                        trainFragmentAdapter.notifyDataSetChanged();
                    }else{
                        if(result.getResult().size() < count){
                            xListView.setPullLoadEnable(false);
                        }else{
                            xListView.setPullLoadEnable(true);
                        }
                        // Later pages append; page 3, for example, adds rows 21 to 30 after the
                        // first 20.
                        beanList.addAll(result.getResult());
                        trainFragmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        },getClass().getName());
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    public void onRefresh(int id) {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(int id) {
        // Incremented before the request; the failure branch in getData steps it back.
        page++;
        getData();
    }
}
