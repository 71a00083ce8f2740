/*
 * Wires three views of a GoodsDetailDescribeActivity to its fields when constructed, and clears
 * them again on unbind. The constructor looks up each view by id in the given source through the
 * Finder. unbind nulls the same fields and then drops its own target reference.
 */
package com.elrimex.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class GoodsDetailDescribeActivity_ViewBinding<T extends GoodsDetailDescribeActivity> implements Unbinder {
  protected T target;

  public GoodsDetailDescribeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goods_detail_title_name = finder.findRequiredViewAsType(source, R.id.goods_detail_title_name, "field 'goods_detail_title_name'", TextView.class);
    target.title_back_btn = finder.findRequiredViewAsType(source, R.id.title_back_btn, "field 'title_back_btn'", ImageView.class);
    target.new_goods_detail_describe_web_view = finder.findRequiredViewAsType(source, R.id.new_goods_detail_describe_web_view, "field 'new_goods_detail_describe_web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end of unbind, so a second unbind
    // fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_detail_title_name = null;
    target.title_back_btn = null;
    target.new_goods_detail_describe_web_view = null;

    this.target = null;
  }
}
