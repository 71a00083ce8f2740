/*
 * Creates the binding object for a ShopNewProductActivity; bind passes the finder, the activity
 * and the view source straight to its constructor.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ShopNewProductActivity_ViewBinder implements ViewBinder<ShopNewProductActivity> {
  @Override public Unbinder bind(Finder finder, ShopNewProductActivity target, Object source) {
    return new ShopNewProductActivity_ViewBinding<>(target, finder, source);
  }
}
