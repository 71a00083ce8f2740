/*
 * Connects ButterKnife to FindAdapter's ViewHolder by returning a new binding that fills the
 * holder's view fields and later clears them.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindAdapter$ViewHolder_ViewBinder
    implements ViewBinder<FindAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FindAdapter.ViewHolder target, Object source) {
    return new FindAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
