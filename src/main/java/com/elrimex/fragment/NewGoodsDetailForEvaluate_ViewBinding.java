/*
 * Assigns the fragment's list view and no-comments layout, found by id in source; unbind nulls
 * both fields and the target.
 */
package com.elrimex.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.XListView;

public class NewGoodsDetailForEvaluate_ViewBinding<T extends NewGoodsDetailForEvaluate> implements Unbinder {
  protected T target;

  public NewGoodsDetailForEvaluate_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required: findRequiredViewAsType fails the bind if either id is missing or
    // has another type.
    target.goods_detail_evaluate_xlist_view = finder.findRequiredViewAsType(source, R.id.goods_detail_evaluate_xlist_view, "field 'goods_detail_evaluate_xlist_view'", XListView.class);
    target.new_detail_no_comments_layout = finder.findRequiredViewAsType(source, R.id.new_detail_no_comments_layout, "field 'new_detail_no_comments_layout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_detail_evaluate_xlist_view = null;
    target.new_detail_no_comments_layout = null;

    this.target = null;
  }
}
