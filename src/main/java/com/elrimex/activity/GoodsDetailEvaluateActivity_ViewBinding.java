/*
 * Assigns the four views used by GoodsDetailEvaluateActivity by id lookups through the Finder, and
 * clears them on unbind. These are the title text, the back button, the review list and the
 * empty-state layout. Each lookup is required, so a missing id or a wrong view type fails while
 * the binding is being built, not when the view is first used.
 */
package com.elrimex.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.XListView;

public class GoodsDetailEvaluateActivity_ViewBinding<T extends GoodsDetailEvaluateActivity> implements Unbinder {
  protected T target;

  public GoodsDetailEvaluateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goods_detail_title_name = finder.findRequiredViewAsType(source, R.id.goods_detail_title_name, "field 'goods_detail_title_name'", TextView.class);
    target.title_back_btn = finder.findRequiredViewAsType(source, R.id.title_back_btn, "field 'title_back_btn'", ImageView.class);
    target.goods_detail_evaluate_xlist_view = finder.findRequiredViewAsType(source, R.id.goods_detail_evaluate_xlist_view, "field 'goods_detail_evaluate_xlist_view'", XListView.class);
    target.new_detail_no_comments_layout = finder.findRequiredViewAsType(source, R.id.new_detail_no_comments_layout, "field 'new_detail_no_comments_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling unbind twice fails here rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_detail_title_name = null;
    target.title_back_btn = null;
    target.goods_detail_evaluate_xlist_view = null;
    target.new_detail_no_comments_layout = null;

    this.target = null;
  }
}
