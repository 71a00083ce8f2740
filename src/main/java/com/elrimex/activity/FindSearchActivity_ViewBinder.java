/*
 * Binds a FindSearchActivity by building a FindSearchActivity_ViewBinding for the given target,
 * finder and source, which becomes the returned Unbinder.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindSearchActivity_ViewBinder implements ViewBinder<FindSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, FindSearchActivity target, Object source) {
    return new FindSearchActivity_ViewBinding<>(target, finder, source);
  }
}
