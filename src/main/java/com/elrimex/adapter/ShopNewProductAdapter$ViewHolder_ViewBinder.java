/*
 * Butter Knife binder for the ShopNewProductAdapter row holder: bind returns a new
 * ShopNewProductAdapter$ViewHolder_ViewBinding for the target and source, which serves as its
 * Unbinder.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopNewProductAdapter$ViewHolder_ViewBinder implements ViewBinder<ShopNewProductAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopNewProductAdapter.ViewHolder target, Object source) {
    return new ShopNewProductAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
