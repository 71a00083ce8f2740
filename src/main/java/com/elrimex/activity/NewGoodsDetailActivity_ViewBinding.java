/*
 * Fills the three view fields of NewGoodsDetailActivity from the source by id, and clears them
 * again on unbind.
 */
package com.elrimex.activity;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class NewGoodsDetailActivity_ViewBinding<T extends NewGoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view is missing or has another type; the quoted field name
   * goes into that error message.
   */
  public NewGoodsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.new_goods_detail_back_btn = finder.findRequiredViewAsType(source, R.id.new_goods_detail_back_btn, "field 'new_goods_detail_back_btn'", ImageButton.class);
    target.new_goods_detail_tab_group = finder.findRequiredViewAsType(source, R.id.new_goods_detail_tab_group, "field 'new_goods_detail_tab_group'", RadioGroup.class);
    target.news_goods_detail_product = finder.findRequiredViewAsType(source, R.id.news_goods_detail_product, "field 'news_goods_detail_product'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.new_goods_detail_back_btn = null;
    target.new_goods_detail_tab_group = null;
    target.news_goods_detail_product = null;

    this.target = null;
  }
}
