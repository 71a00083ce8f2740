/*
 * Creates the GoodsDetailEvaluateActivity_ViewBinding that assigns the activity's views, and
 * returns it as the Unbinder that clears them later.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailEvaluateActivity_ViewBinder implements ViewBinder<GoodsDetailEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailEvaluateActivity target, Object source) {
    return new GoodsDetailEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
