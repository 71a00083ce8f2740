/*
 * Lists help categories fetched from the server and opens the chosen one in HelpActivity1.
 * initView finds the views and starts the request at once. The callback appends the returned
 * HelpBean list to helpBeanList and builds a new adapter over it. Tapping a row passes the
 * HelpBean at that position as the "bean" extra. The request is tagged with the class name so that
 * onDestroy can cancel it.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elrimex.R;
import com.elrimex.adapter.HelpAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.HelpBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout newUser, goodsManager, payLay, serverLay, contactLay;
    private List<HelpBean> helpBeanList = new ArrayList<HelpBean>();
    private ImageView btnBack;
    private ListView listView;
    private HelpAdapter helpAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_help);
        listView = findView(R.id.help_list);
        newUser = findView(R.id.new_user);
        goodsManager = findView(R.id.goods_manager);
        payLay = findView(R.id.pay_lay);
        serverLay = findView(R.id.server_lay);
        contactLay = findView(R.id.contact_lay);
        btnBack = findView(R.id.btn_back);
        getData();
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(HelpActivity.this, HelpActivity1.class);
                // position indexes helpBeanList directly, which matches the rows because the
                // adapter is built over this same list. HelpActivity1 reads the bean back with
                // getSerializable("bean").
                intent.putExtra("bean", helpBeanList.get(position));
                HelpActivity.this.startActivity(intent);
            }
        });
    }

    private void getData() {
        showLoading();
        Net.get(Constants.HELP, new ListParser<HelpBean>("data") {
        }, new Net.Callback<List<HelpBean>>() {
            @Override
            public void callback(Result<List<HelpBean>> result) {
                // The loading indicator is dismissed before the status is checked, so it closes on
                // both success and failure.
                dimissLoading();
                if (result.getStatus() == 1) {
                    // Appends rather than replaces; getData is called only from initView, so the
                    // list is fetched once per screen.
                    helpBeanList.addAll(result.getResult());
                    helpAdapter = new HelpAdapter(helpBeanList, HelpActivity.this);
                    listView.setAdapter(helpAdapter);
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }
        }, getClass().getName());
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag that was given to Net.get, so it targets this screen's help request.
        Net.cancel(getClass().getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
