/*
 * Shows the logged-in user's saved addresses and links to the screens that add or edit one.
 * getData posts the session uid and sid to the address-list endpoint and refills the list that
 * backs the adapter. The list is fetched from initView and again from every onResume, so the list
 * is reloaded each time the user comes back from the add or edit screen. Tapping a row opens
 * EditAddressActivity with that address's id, and the add button opens AddAddressActivity.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrimex.R;
import com.elrimex.adapter.AddressListAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.AddressBean;
import com.elrimex.constant.Constants;
import com.elrimex.parser.ListParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class AddressListActivity extends BaseActivity implements View.OnClickListener{
    private ImageView btnBack;
    private LinearLayout addBtn;
    private ListViewForScrollView listview;
    /**
     * This one list object is handed to the adapter in initView and is later cleared and refilled
     * in place, never replaced.
     */
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private AddressListAdapter addressListAdapter;

    public void initView() {
        setContentView(R.layout.activity_address_list);
        btnBack = findView(R.id.btn_back);
        listview = findView(R.id.listview);
        addBtn = findView(R.id.add_btn);
        addressListAdapter = new AddressListAdapter(addressBeanList,this);
        listview.setAdapter(addressListAdapter);
        // The row position indexes addressBeanList directly, so the list order has to match what
        // the adapter shows.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AddressListActivity.this, EditAddressActivity.class);
                // Only the id is passed, under the key "id", so the edit screen gets the address
                // by that value alone.
                intent.putExtra("id",addressBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * The loading indicator is dismissed in the callback whether or not the request succeeds.
     */
    private void getData() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
        requestParams.add("sid",Utils.getUserInfo(this).getSession().getSid());

        Net.post(Constants.ADD_ADDRESS_LIST, requestParams, new ListParser<AddressBean>("data"){}, new Net.Callback<List<AddressBean>>() {
            @Override
            public void callback(Result<List<AddressBean>> result) {
                dimissLoading();
                // On any status other than 1, the server message is shown and the current rows
                // stay as they were.
                if(result.getStatus() != 1){
                    ToastUtils.showToast(AddressListActivity.this, result.getMsg());
                }else{
                    // The list is cleared before addAll so that a reload does not repeat rows;
                    // notifyDataSetChanged then redraws the list from the refilled data.
                    addressBeanList.clear();
                    addressBeanList.addAll(result.getResult());
                    addressListAdapter.notifyDataSetChanged();
                }
            }
        }, getClass().getName());

    }

    /**
     * The list is reloaded every time the screen comes back into view, so an address saved by
     * AddAddressActivity, which finishes on success, shows up without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void setListener() {
        btnBack.setOnClickListener(this);
        addBtn.setOnClickListener(this);
    }

    public void setOthers() {

    }

    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.add_btn:
                Intent add = new Intent();
                add.setClass(this,AddAddressActivity.class);
                startActivity(add);
                break;
            default:
                break;
        }
    }
}
