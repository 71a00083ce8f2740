package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ShopActivity_ViewBinder implements ViewBinder<ShopActivity> {
  /**
   * Builds the binding that fills ShopActivity's view fields and attaches its handlers.
   */
  @Override public Unbinder bind(Finder finder, ShopActivity target, Object source) {
    return new ShopActivity_ViewBinding<>(target, finder, source);
  }
}
