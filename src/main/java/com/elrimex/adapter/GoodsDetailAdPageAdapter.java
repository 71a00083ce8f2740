/*
 * The pager asks for page i, and the same ImageView from views is added to the container with
 * urls[i] loaded into it. On destroy the view is removed again. The page key is the view itself.
 */
package com.elrimex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrimex.application.App;
import com.elrimex.view.jazzviewpager.JazzyViewPager;

import java.util.List;

/**
 * Pages of the goods picture carousel: page i shows urls[i] in the given ImageView views[i].
 */
public class GoodsDetailAdPageAdapter extends PagerAdapter {
    private ImageView[] views;
    private List<String> urls;

    public GoodsDetailAdPageAdapter(Context context, ImageView[] views, JazzyViewPager pager, List<String> urls) {
        // Only views and urls are kept.
        this.views = views;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // The page count comes from views, so urls needs at least as many entries.
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views[position];
        // Loads the image again each time the page is created.
        App.setImage(urls.get(position), view);
        // The same ImageView instance is reused, so it must be removed in destroyItem before it
        // can be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
