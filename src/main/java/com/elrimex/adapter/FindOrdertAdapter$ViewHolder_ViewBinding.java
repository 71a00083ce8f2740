/*
 * Fills FindOrdertAdapter ViewHolder's orderImg and order fields from the row, failing if either
 * id is missing or has another type. unbind nulls both fields.
 */
package com.elrimex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class FindOrdertAdapter$ViewHolder_ViewBinding<T extends FindOrdertAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FindOrdertAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.orderImg = finder.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", ImageView.class);
    target.order = finder.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderImg = null;
    target.order = null;

    this.target = null;
  }
}
