/*
 * Butter Knife binder for the ShopTopAdapter row holder: bind returns a new
 * ShopTopAdapter$ViewHolder_ViewBinding for the target and source.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopTopAdapter$ViewHolder_ViewBinder implements ViewBinder<ShopTopAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopTopAdapter.ViewHolder target, Object source) {
    return new ShopTopAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
