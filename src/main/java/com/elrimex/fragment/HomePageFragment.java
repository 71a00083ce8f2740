/*
 * Builds the home tab's list view, then fetches the sections from the server and shows them
 * through an adapter that shares homeList. On success the list is replaced in place, the adapter
 * is told, and the leading section ids are written to preferences by position; on failure only a
 * toast appears.
 */
package com.elrimex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrimex.R;
import com.elrimex.activity.MainActivity;
import com.elrimex.adapter.HomeFragmentListAdapter;
import com.elrimex.bean.HomeBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

/**
 * Home tab: the home/data sections. The ids of the first four sections are stored in the
 * "category" preferences, where the VIP, three-fold, discount and normal lists read them.
 */
public class HomePageFragment extends BaseFragment {
    /**
     * Order matters: key i gets the id of section i, so the server's section order decides which
     * id lands under which key.
     */
    private static final String[] CATEGORY_KEYS = {"viptrain", "three", "discount", "normal"};
    private static HomePageFragment instance;
    private MainActivity mParent;
    private ListView listView;
    private HomeFragmentListAdapter adapter;
    /**
     * The adapter keeps this same list object, so getData changes it in place instead of assigning
     * a new one.
     */
    private List<HomeBean> homeList = new ArrayList<HomeBean>();

    /**
     * Created on the first call and returned unchanged afterwards, held in a plain static field.
     */
    public static HomePageFragment getInstance() {
        if (instance == null) {
            instance = new HomePageFragment();
        }
        return instance;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mParent = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        listView = view.findViewById(R.id.listview);
        adapter = new HomeFragmentListAdapter(homeList, mActivity);
        listView.setAdapter(adapter);
        getData();
        return view;
    }

    private void getData() {
        showLoading();
        Net.get(Constants.HOME_DATA, new ListParser<HomeBean>("data") {
        }, new Net.Callback<List<HomeBean>>() {
            @Override
            public void callback(Result<List<HomeBean>> result) {
                dismissLoading();
                // Any status other than 1 only shows the server message; the list and stored ids
                // stay as they were.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    // Clearing first makes a reload replace the sections rather than append
                    // duplicates.
                    homeList.clear();
                    homeList.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = mActivity.getSharedPreferences("category", Context.MODE_PRIVATE).edit();
                    // Stops at whichever runs out first: with three sections, viptrain, three and
                    // discount are written and normal keeps its earlier value.
                    for (int i = 0; i < CATEGORY_KEYS.length && i < homeList.size(); i++) {
                        editor.putString(CATEGORY_KEYS[i], homeList.get(i).getId());
                    }
                    // apply commits the edits in memory at once and writes them to disk in the
                    // background without waiting.
                    editor.apply();
                }
            }
        }, getClass().getName());
    }
}
