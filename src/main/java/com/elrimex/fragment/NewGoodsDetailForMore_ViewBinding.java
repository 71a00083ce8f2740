/*
 * Fills the fragment's view fields from a source searched by a ButterKnife Finder and sends clicks
 * on its two radio buttons to the target's onClick through debouncing listeners. All binding
 * happens in the constructor, and every lookup is required, so a missing or wrongly typed view
 * fails the bind instead of leaving a null field. The two button views are also kept in this
 * binding, because unbind must later detach their listeners. unbind nulls the target's fields,
 * clears those listeners and then drops the target, so a second call throws.
 */
package com.elrimex.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;

public class NewGoodsDetailForMore_ViewBinding<T extends NewGoodsDetailForMore> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's click listener; the target's field refers to the
   * same view, cast to RadioButton.
   */
  private View newDetailMoreBtnView;

  private View newDetailParameterBtnView;

  public NewGoodsDetailForMore_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.new_detail_more_btn, "field 'new_detail_more_btn' and method 'onClick'");
    target.new_detail_more_btn = finder.castView(view, R.id.new_detail_more_btn, "field 'new_detail_more_btn'", RadioButton.class);
    newDetailMoreBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string only feeds the Finder's error message when the view is missing or is
    // not a WebView.
    target.new_goods_detail_describe_web_view = finder.findRequiredViewAsType(source, R.id.new_goods_detail_describe_web_view, "field 'new_goods_detail_describe_web_view'", WebView.class);
    view = finder.findRequiredView(source, R.id.new_detail_parameter_btn, "field 'new_detail_parameter_btn' and method 'onClick'");
    target.new_detail_parameter_btn = finder.castView(view, R.id.new_detail_parameter_btn, "field 'new_detail_parameter_btn'", RadioButton.class);
    newDetailParameterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_detail_parameter_layout = finder.findRequiredViewAsType(source, R.id.new_detail_parameter_layout, "field 'new_detail_parameter_layout'", LinearLayout.class);
    target.new_detail_parameter_num = finder.findRequiredViewAsType(source, R.id.new_detail_parameter_num, "field 'new_detail_parameter_num'", TextView.class);
    target.new_detail_parameter_date = finder.findRequiredViewAsType(source, R.id.new_detail_parameter_date, "field 'new_detail_parameter_date'", TextView.class);
    target.new_detail_parameter_brand = finder.findRequiredViewAsType(source, R.id.new_detail_parameter_brand, "field 'new_detail_parameter_brand'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the guard throws before any listener view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.new_detail_more_btn = null;
    target.new_goods_detail_describe_web_view = null;
    target.new_detail_parameter_btn = null;
    target.new_detail_parameter_layout = null;
    target.new_detail_parameter_num = null;
    target.new_detail_parameter_date = null;
    target.new_detail_parameter_brand = null;

    newDetailMoreBtnView.setOnClickListener(null);
    newDetailMoreBtnView = null;
    newDetailParameterBtnView.setOnClickListener(null);
    newDetailParameterBtnView = null;

    this.target = null;
  }
}
