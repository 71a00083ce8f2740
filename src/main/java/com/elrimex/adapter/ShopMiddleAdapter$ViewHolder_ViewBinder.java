/*
 * Butter Knife binder for the ShopMiddleAdapter row holder: bind returns a new
 * ShopMiddleAdapter$ViewHolder_ViewBinding for the target and source as its Unbinder.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopMiddleAdapter$ViewHolder_ViewBinder implements ViewBinder<ShopMiddleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopMiddleAdapter.ViewHolder target, Object source) {
    return new ShopMiddleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
