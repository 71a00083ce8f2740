/*
 * Lists the signed-in user's saved addresses and returns the tapped one to the calling activity.
 * getData posts the session uid and sid to the address-list endpoint. On a status of 1 it refills
 * addressBeanList, the same list object the adapter was built on, then tells the adapter to
 * redraw. The list is fetched from initView and again from onResume, so entries added or edited in
 * AddAddressActivity or AddressListActivity show up on return. A tap marks the row, puts its
 * AddressBean under the "address" extra with RESULT_OK and finishes.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.ManageAddressListAdapter;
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

public class SelectAddressListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private ListViewForScrollView listview;

    private ManageAddressListAdapter addressListAdapter;

    /**
     * Created once in the constructor and shared by reference with the adapter, so it must be
     * changed in place and never reassigned.
     */
    private List<AddressBean> addressBeanList;
    private LinearLayout addBtn;
    private TextView manage_btn;

    public SelectAddressListActivity() {
        addressBeanList = new ArrayList<AddressBean>();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_manage_address_list);
        btnBack = findView(R.id.btn_back);
        listview = findView(R.id.listview);
        addBtn = findView(R.id.add_btn);
        manage_btn = findView(R.id.manage_btn);

        addressListAdapter = new ManageAddressListAdapter(addressBeanList, this);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is only briefly visible, because finish() follows in the same
                // handler.
                addressListAdapter.setSelectedItem(position);
                addressListAdapter.notifyDataSetChanged();
                // Return the chosen address to the caller
                Intent intent = new Intent();
                // position indexes addressBeanList directly, which works because the adapter
                // displays that same list.
                intent.putExtra("address", addressBeanList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        getData();
    }

    /**
     * Shows the loading indicator until the callback runs; both branches of the callback dismiss
     * it, so a failed status still clears it.
     */
    private void getData() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        // Both values are read from the stored user info on every call, so each refresh uses the
        // session that is current at that moment.
        requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
        requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
        Net.post(Constants.ADD_ADDRESS_LIST, requestParams, new ListParser<AddressBean>("data"){}, new Net.Callback<List<AddressBean>>() {
            @Override
            public void callback(Result<List<AddressBean>> result) {
                dimissLoading();
                // Any status other than 1 leaves the current list untouched and shows the server's
                // message instead.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(SelectAddressListActivity.this, result.getMsg());
                } else {
                    // Clearing and then adding keeps the adapter's reference valid; an empty
                    // result leaves the list empty.
                    addressBeanList.clear();
                    addressBeanList.addAll(result.getResult());
                    addressListAdapter.notifyDataSetChanged();
                }
            }
        }, getClass().getName());
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the foreground, such as after the add or manage
        // screens close.
        super.onResume();
        getData();
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        manage_btn.setOnClickListener(this);
    }

    @Override

    public void setOthers() {

    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_btn:
                Intent addIntent = new Intent();
                addIntent.setClass(this, AddAddressActivity.class);
                startActivity(addIntent);
                break;
            case R.id.manage_btn:
                Intent manageIntent = new Intent();
                manageIntent.setClass(this, AddressListActivity.class);
                startActivity(manageIntent);
                break;
        }
    }
}
