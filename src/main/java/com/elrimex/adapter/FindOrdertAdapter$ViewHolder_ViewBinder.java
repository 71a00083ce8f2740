/*
 * Connects ButterKnife to FindOrdertAdapter's ViewHolder by returning a new binding that fills the
 * holder's two view fields and later clears them.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindOrdertAdapter$ViewHolder_ViewBinder
    implements ViewBinder<FindOrdertAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FindOrdertAdapter.ViewHolder target, Object source) {
    return new FindOrdertAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
