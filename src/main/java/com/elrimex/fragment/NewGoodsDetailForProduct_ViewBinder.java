/*
 * Lets ButterKnife bind a NewGoodsDetailForProduct: bind builds the matching ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.elrimex.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGoodsDetailForProduct_ViewBinder implements ViewBinder<NewGoodsDetailForProduct> {
  @Override public Unbinder bind(Finder finder, NewGoodsDetailForProduct target, Object source) {
    return new NewGoodsDetailForProduct_ViewBinding<>(target, finder, source);
  }
}
