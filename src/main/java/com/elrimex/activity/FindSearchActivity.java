/*
 * Runs a search entry screen with a keyword box, a list of past searches stored through
 * HongDatabaseManager, and a flow of hot words fetched from the network. Each way of searching
 * ends in search(): pressing the keyboard's search key, tapping the search button, tapping a hot
 * word or tapping a history row. search() reads the text box, stores the keyword, rebuilds the
 * history list and opens SearchGoodsActivity with it. The hot-word request starts in initView and
 * is tagged with the class name, so onDestroy can cancel it with the same tag.
 */
package com.elrimex.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.elrimex.R;
import com.elrimex.adapter.FindHistoryAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.bean.HotSearchWords;
import com.elrimex.bean.SearchHistory;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.HongDatabaseManager;
import com.elrimex.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class FindSearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cleanHistory)
    LinearLayout cleanHistory;
    @BindView(R.id.keyWords)
    EditText keyWords;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.searchLv)
    ListViewForScrollView searchLv;
    @BindView(R.id.viewHistory)
    LinearLayout viewHistory;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.search_hot_view)
    TagFlowLayout search_hot_view;
    private HongDatabaseManager hongDatabaseManager;
    /**
     * Rows shown in searchLv. Each stored keyword replaces this list rather than updating it, and
     * onItemClick reads it by position, so it must stay the list the current adapter was built
     * from.
     */
    private List<SearchHistory> searchHistoryArrayList;
    private FindHistoryAdapter findHistoryAdapter;
    /**
     * Always overwritten by search() from the text box before use, so assigning it elsewhere only
     * matters if the box gets the same text.
     */
    private String keyword = "";
    /**
     * Set only by a successful hot-word response; tag clicks index its getHot_name() array by tag
     * position.
     */
    private HotSearchWords hotSearchWords;

    @Override
    public void initView() {
        setContentView(R.layout.activity_find_search);
        ButterKnife.bind(this);
        getNetData();
    }

    /**
     * The loading indicator is hidden in the callback whether the request succeeds or not. Any
     * status other than 1 only shows a toast and leaves the tag area empty.
     */
    private void getNetData() {
        showLoading();
        // The last argument, the class name, is the tag that Net.cancel in onDestroy matches.
        Net.get(Constants.HOT_SEARCH, new CommParser<HotSearchWords>("data") {
        }, new Net.Callback<HotSearchWords>() {
            @Override
            public void callback(Result<HotSearchWords> result) {
                dimissLoading();
                if (result.getStatus() != 1) {
                    showToast("网络不给力，请重试！");
                } else {
                    hotSearchWords = result.getResult();
                    final LayoutInflater mInflater = LayoutInflater.from(FindSearchActivity.this);
                    // Each hot word becomes one TextView inflated from search_hot_word. Passing
                    // false leaves adding it to the flow layout to the layout itself.
                    search_hot_view.setAdapter(new TagAdapter<String>(hotSearchWords.getHot_name()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.search_hot_word,
                                    search_hot_view, false);
                            tv.setText(s);
                            return tv;
                        }

                    });
                    search_hot_view.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
                    {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent)
                        {
                            // Position indexes the same array the adapter shows, e.g. the third
                            // tag searches getHot_name()[2]. The box is filled first because
                            // search() reads only the box. Returning true consumes the click.
                            keyword = hotSearchWords.getHot_name()[position];
                            keyWords.setText(keyword);
                            search();
                            return true;
                        }
                    });
                }
            }
        }, getClass().getName());
    }
    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        // search() and the clear-history click both use this manager, so they depend on this step
        // having run.
        hongDatabaseManager = new HongDatabaseManager(this);
        searchHistoryArrayList = hongDatabaseManager.queryData();
        findHistoryAdapter = new FindHistoryAdapter(ct, searchHistoryArrayList);
        searchLv.setAdapter(findHistoryAdapter);
        // With no stored rows the history section starts hidden; search() shows it again once a
        // keyword is stored.
        if (searchHistoryArrayList.size() == 0)
            viewHistory.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.search, R.id.cleanHistory, R.id.clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                search();
                break;
            case R.id.cleanHistory:
                // Deletes the stored rows and hides the section. The in-memory list and adapter
                // keep their rows until the next stored keyword rebuilds them.
                hongDatabaseManager.deleteData();
                viewHistory.setVisibility(View.GONE);
                break;
            case R.id.clean:
                // Emptying the box fires onTextChanged, which hides this clear button again.
                keyWords.setText("");
                break;
        }
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        Net.cancel(getClass().getName());
        super.onDestroy();
    }

    @OnItemClick(R.id.searchLv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.searchLv:
                // Reads the row at the tapped position from the list the adapter was built on,
                // then searches it the same way as a typed keyword.
                keyword = searchHistoryArrayList.get(position).getHistoryName();
                keyWords.setText(keyword);
                search();
                break;
        }
    }

    @OnTextChanged(R.id.keyWords)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the box holds at least one character.
        if (s.toString().length() > 0)
            clean.setVisibility(View.VISIBLE);
        else
            clean.setVisibility(View.GONE);
    }

    @OnEditorAction(R.id.keyWords)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled here: the keyboard is hidden, then search()
        // runs. Other actions return false so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) keyWords.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search();
            return true;
        } else
            return false;
    }

    private void search() {
        // The box is the only source of the keyword, so every caller must set the text before
        // calling this.
        keyword = keyWords.getText().toString();
        // Only an exactly empty string is rejected; "  " passes and is stored as typed.
        if (!keyword.equals("")) {
            boolean inserted = hongDatabaseManager.insertData(keyword);
            Log.e("TAG", "baocun::" + inserted);
            // When insertData reports false, nothing else happens: the list is not reloaded and no
            // result screen opens. On true the list is re-queried, a new adapter is set, the
            // section is shown and SearchGoodsActivity starts with the keyword under the extra
            // "keyword".
            if (inserted) {
                searchHistoryArrayList = hongDatabaseManager.queryData();
                findHistoryAdapter = new FindHistoryAdapter(ct, searchHistoryArrayList);
                viewHistory.setVisibility(View.VISIBLE);
                searchLv.setAdapter(findHistoryAdapter);
                Intent myIntent = new Intent(FindSearchActivity.this,SearchGoodsActivity.class);
                myIntent.putExtra("keyword",keyword);
                startActivity(myIntent);
            }
        } else
            showToast("搜索内容不能为空!");
    }
}
