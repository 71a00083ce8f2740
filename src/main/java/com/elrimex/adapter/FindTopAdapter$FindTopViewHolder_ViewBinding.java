/*
 * Fills the holder's three view fields from the source at construction and clears them again on
 * unbind; the held target records whether the binding is still live.
 */
package com.elrimex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class FindTopAdapter$FindTopViewHolder_ViewBinding<T extends FindTopAdapter.FindTopViewHolder> implements Unbinder {
  protected T target;

  public FindTopAdapter$FindTopViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the given type, and the quoted field name appears in the
    // error when it does not.
    target.productImg = finder.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.productTitle = finder.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.productCount = finder.findRequiredViewAsType(source, R.id.productCount, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImg = null;
    target.productTitle = null;
    target.productCount = null;

    this.target = null;
  }
}
