/*
 * Shows the articles of one help category, received as the HelpBean extra "bean", and opens a
 * tapped article in HelpWebActivity. initView reads the bean, titles the screen with its name, and
 * points both articleList and the adapter at the bean's article list. Because of that, click
 * positions index the same list the rows come from. A click passes the article's id and title,
 * which HelpWebActivity uses to fetch the page and caption it.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.HelpAdapter1;
import com.elrimex.application.AppManager;
import com.elrimex.bean.Article;
import com.elrimex.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

import org.loader.andnet.net.Net;

public class HelpActivity1 extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private List<Article> articleList = new ArrayList<Article>();
    private ImageView btnBack;
    private HelpAdapter1 helpAdapter;
    private TextView titleText;
    private HelpBean helpBean;

    @Override
    public void initView() {
        // Reuses HelpActivity's layout; here its title_text view receives the category name.
        setContentView(R.layout.activity_help);
        titleText = findView(R.id.title_text);
        listView = findView(R.id.help_list);
        btnBack = findView(R.id.btn_back);
        // A missing extras bundle or "bean" key makes this line or the next one throw.
        helpBean = (HelpBean) getIntent().getExtras().getSerializable("bean");
        titleText.setText(helpBean.getName());
        // Replaces the empty list created with the field, so the adapter and the click handler
        // share the bean's list.
        articleList = helpBean.getArticle();
        helpAdapter = new HelpAdapter1(articleList, this);
        listView.setAdapter(helpAdapter);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HelpActivity1.this, HelpWebActivity.class);
                // HelpWebActivity reads both the "id" and "title" keys back with getString.
                intent.putExtra("id", articleList.get(position).getId());
                intent.putExtra("title", articleList.get(position).getTitle());
                HelpActivity1.this.startActivity(intent);
            }
        });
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
