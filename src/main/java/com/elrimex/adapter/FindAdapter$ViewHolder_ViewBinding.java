/*
 * Fills the six view fields of FindAdapter's ViewHolder from the inflated row, and nulls them on
 * unbind. Each lookup fails if its id is missing or holds a different view type. ratingbar must be
 * the app's own com.elrimex.view.RatingBar, not the Android widget of the same name.
 */
package com.elrimex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.RatingBar;

public class FindAdapter$ViewHolder_ViewBinding<T extends FindAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FindAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.addr = finder.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.distance = finder.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;
    target.ratingbar = null;
    target.count = null;
    target.addr = null;
    target.distance = null;

    this.target = null;
  }
}
