/*
 * Lets ButterKnife bind a NewGoodsDetailActivity by creating a NewGoodsDetailActivity_ViewBinding
 * for it.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGoodsDetailActivity_ViewBinder implements ViewBinder<NewGoodsDetailActivity> {
  @Override public Unbinder bind(Finder finder, NewGoodsDetailActivity target, Object source) {
    return new NewGoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
