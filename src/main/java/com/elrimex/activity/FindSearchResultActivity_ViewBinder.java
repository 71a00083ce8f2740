/*
 * Binds a FindSearchResultActivity by building a FindSearchResultActivity_ViewBinding for the
 * given target, finder and source, returned as its Unbinder.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindSearchResultActivity_ViewBinder implements ViewBinder<FindSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, FindSearchResultActivity target, Object source) {
    return new FindSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
