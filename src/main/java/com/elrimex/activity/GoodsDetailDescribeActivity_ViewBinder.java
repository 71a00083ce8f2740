/*
 * Implements ButterKnife's ViewBinder for GoodsDetailDescribeActivity by building a
 * GoodsDetailDescribeActivity_ViewBinding from the target, finder and source.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailDescribeActivity_ViewBinder implements ViewBinder<GoodsDetailDescribeActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailDescribeActivity target, Object source) {
    return new GoodsDetailDescribeActivity_ViewBinding(target, finder, source);
  }
}
