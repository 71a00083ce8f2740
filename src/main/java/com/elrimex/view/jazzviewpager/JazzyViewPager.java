/*
 * Adds a cube-like page transition to ViewPager: setTransitionEffect installs a transformer that
 * turns each page about the edge it shares with the page next to it.
 */
package com.elrimex.view.jazzviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带切换效果的 ViewPager.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        CubeOut
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // CubeOut: 页面绕外侧边缘转动，像立方体的外表面
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // A page to the left turns about its right edge and a page to the right turns
                // about its left edge, so the two pages meet at one edge.
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() / 2f);
                // Position runs from -1 to 1 across a swipe; a page halfway off to the left (-0.5)
                // is turned -45 degrees.
                page.setRotationY(90f * position);
            }
        });
    }
}
