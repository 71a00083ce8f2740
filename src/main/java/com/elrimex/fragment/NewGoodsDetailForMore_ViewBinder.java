/*
 * Lets ButterKnife bind a NewGoodsDetailForMore: bind builds the matching ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.elrimex.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGoodsDetailForMore_ViewBinder implements ViewBinder<NewGoodsDetailForMore> {
  @Override public Unbinder bind(Finder finder, NewGoodsDetailForMore target, Object source) {
    return new NewGoodsDetailForMore_ViewBinding<>(target, finder, source);
  }
}
