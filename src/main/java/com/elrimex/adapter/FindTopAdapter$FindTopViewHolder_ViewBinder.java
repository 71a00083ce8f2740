/*
 * Butter Knife binder that, when asked to bind a FindTopViewHolder, hands the work to the matching
 * ViewBinding, which looks up the views and returns the Unbinder.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindTopAdapter$FindTopViewHolder_ViewBinder implements ViewBinder<FindTopAdapter.FindTopViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FindTopAdapter.FindTopViewHolder target, Object source) {
    return new FindTopAdapter$FindTopViewHolder_ViewBinding<>(target, finder, source);
  }
}
