/*
 * Keeps one level counter that indexes LEVELS and TITLES, and one result Intent that collects
 * extras as the user taps. setOthers loads the root list with parent_id "0". Each tap stores that
 * level's id and name, then either returns the Intent or moves down a level and loads the tapped
 * region's children. Each reply replaces the list and sets the title. Leaving by back calls finish
 * without setResult, so the caller gets RESULT_CANCELED.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

/**
 * Picks a region step by step: country, province, city, then district, each level the children
 * (REGION, parent_id) of the one tapped before. Returns the four ids and names as String extras
 * country_id ... county_id and country_name ... county_name.
 */
public class PickRegionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Gives the key prefix for each level's extras. Index is level, 0 to 3.
     */
    private static final String[] LEVELS = {"country", "province", "city", "county"};
    /**
     * Parallel to LEVELS. Both must have the same length, since level indexes both.
     */
    private static final String[] TITLES = {"选择国家", "选择省份", "选择城市", "选择区县"};

    private ImageView btnBack;
    private TextView titleText;
    private ListView listview;
    /**
     * Parallel to names: row i of the list is regions.get(i).
     */
    private List<JSONObject> regions = new ArrayList<>();
    /**
     * The adapter's own backing list. It is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int level = 0;
    /**
     * Builds up across taps. Each level overwrites only its own two keys.
     */
    private Intent picked = new Intent();

    @Override
    public void initView() {
        setContentView(R.layout.activity_pick_region);
        btnBack = findView(R.id.btn_back);
        titleText = findView(R.id.title_text);
        listview = findView(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes regions because names was built from it in the same order.
                JSONObject region = regions.get(position);
                picked.putExtra(LEVELS[level] + "_id", region.getString("id"));
                picked.putExtra(LEVELS[level] + "_name", region.getString("name"));
                // For example, at level 3 a tap stores county_id and county_name and returns all
                // eight extras.
                if (level == LEVELS.length - 1) {
                    setResult(RESULT_OK, picked);
                    finish();
                } else {
                    // Raised before the request, so the reply's title reads TITLES of the new
                    // level.
                    level++;
                    getData(region.getString("id"));
                }
            }
        });
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // "0" asks for the top level, the countries.
        getData("0");
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    private void getData(String parentId) {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.add("parent_id", parentId);
        Net.post(Constants.REGION, requestParams, new ListParser<JSONObject>("data") {
        }, new Net.Callback<List<JSONObject>>() {
            @Override
            public void callback(Result<List<JSONObject>> result) {
                dimissLoading();
                if (result.getStatus() != 1) {
                    // On failure the current list and title stay as they were.
                    ToastUtils.showToast(PickRegionActivity.this, result.getMsg());
                } else {
                    // The list is replaced whole, not appended, so only the children of the last
                    // tapped region are shown.
                    regions.clear();
                    regions.addAll(result.getResult());
                    names.clear();
                    for (JSONObject region : regions) {
                        names.add(region.getString("name"));
                    }
                    // The title changes only when the data arrives, not at the tap.
                    titleText.setText(TITLES[level]);
                    adapter.notifyDataSetChanged();
                }
            }
        }, getClass().getName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any region request still pending, using the tag passed to Net.post.
        Net.cancel(getClass().getName());
    }
}
