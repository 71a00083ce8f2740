/*
 * Shows the user's collected items in a paged list that supports pull-to-refresh, load-more and
 * swipe-to-delete. getData posts the session uid and sid with page and count. Its callback
 * replaces the list on page 1 or appends to it on later pages, and it switches load-more off when
 * a page comes back short. onRefresh and onLoadMore move the shared page field, and the callback
 * rolls it back on failure. A delete posts the item's rec_id and removes the item locally only
 * after the server reports status 1. Every request is tagged with the class name and cancelled in
 * onDestroy.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrimex.R;
import com.elrimex.adapter.CollectionAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.CollectBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.DeleteListView;
import com.elrimex.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class CollectionListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView btnBack;
    private DeleteListView listView;
    private RelativeLayout nothingLay;

    /**
     * The adapter holds this same list. It is changed in place, so the adapter shows the change
     * after notifyDataSetChanged.
     */
    private List<CollectBean> collectBeanList = new ArrayList<>();
    private CollectionAdapter collectionAdapter;
    /**
     * Pages are 1-based. count is both the page size sent to the server and the threshold for
     * spotting the last page.
     */
    private int page = 1;
    private int count = 10;

    @Override
    public void initView() {
        setContentView(R.layout.activity_collection_list);
        btnBack = findView(R.id.btn_back);
        listView = findView(R.id.list);
        nothingLay = findView(R.id.nothing_lay);

        collectionAdapter = new CollectionAdapter(collectBeanList, CollectionListActivity.this);
        listView.setOnItemDeleteCallback(new DeleteListView.OnDeleteCallback() {
            @Override
            public void onDelete(final AdapterView<?> parent, final int deletePosition) {
                showLoading();
                RequestParams params = new RequestParams();
                params.add("uid", Utils.getUserInfo(CollectionListActivity.this).getSession().getUid());
                params.add("sid", Utils.getUserInfo(CollectionListActivity.this).getSession().getSid());
                // List positions run one ahead of collectBeanList, so position 1 maps to index 0.
                params.add("rec_id", collectBeanList.get(deletePosition - 1).getRec_id());
                Net.post(Constants.COLLECTION_DELETE, params, new CommParser<String>("data") {
                }, new Net.Callback<String>() {
                    @Override
                    public void callback(Result<String> result) {
                        dimissLoading();
                        if (result.getStatus() != 1) {
                            ToastUtils.showToast(result.getMsg());
                        } else {
                            ToastUtils.showToast("删除成功!");
                            // The item is removed only after the server confirms, using the same
                            // minus-one mapping as the request.
                            collectBeanList.remove(deletePosition - 1);
                            collectionAdapter.notifyDataSetChanged();
                        }
                    }
                }, getClass().getName());
            }
        });
        listView.setAdapter(collectionAdapter);
        listView.setXListViewListener(this, 1);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        showLoading();
        // The first page loads as soon as the list and adapter are in place.
        getData();
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            finish();
        }
    }

    private void getData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.add("uid", Utils.getUserInfo(CollectionListActivity.this).getSession().getUid());
        params.add("sid", Utils.getUserInfo(CollectionListActivity.this).getSession().getSid());
        params.add("page", page);
        params.add("count", count);
        Net.post(Constants.MY_COLLECTION, params, new ListParser<CollectBean>("data") {
        }, new Net.Callback<List<CollectBean>>() {
            @Override
            public void callback(Result<List<CollectBean>> result) {
                dimissLoading();
                // Both indicators are stopped because the callback does not track whether a
                // refresh or a load-more started the request.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                    // A failed load more leaves its page to be asked for again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    if (page == 1) {
                        // A first page shorter than count means nothing follows. With count 10,
                        // getting 7 items turns load-more off, and getting 10 keeps it on.
                        if (result.getResult().size() < count) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                        // Clearing first makes a refresh replace the old items instead of adding
                        // duplicates.
                        collectBeanList.clear();
                        collectBeanList.addAll(result.getResult());
                        collectionAdapter.notifyDataSetChanged();
                    } else {
                        // A later page can only turn load-more off. Only a page-1 reload turns it
                        // back on.
                        if (result.getResult().size() < count) {
                            listView.setPullLoadEnable(false);
                        }
                        collectBeanList.addAll(result.getResult());
                        collectionAdapter.notifyDataSetChanged();
                    }
                    // After each successful load, the list and the "nothing" layout swap
                    // visibility depending on whether any items remain.
                    if (collectBeanList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        nothingLay.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        nothingLay.setVisibility(View.GONE);
                    }
                }
            }
        }, getClass().getName());
    }


    @Override
    public void onRefresh(int id) {
        // A refresh goes back to page 1, so the callback replaces the whole list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(int id) {
        // Moves to the next page before requesting it; a failure moves back.
        page++;
        getData();
    }

    //销毁cancel请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this class name, so no callback touches views
        // after the screen is gone.
        Net.cancel(getClass().getName());
    }
}
