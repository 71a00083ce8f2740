/*
 * Butter Knife's binder for NewGoodsDetailForEvaluate: bind hands the target and source to a new
 * ViewBinding, which assigns the views.
 */
package com.elrimex.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGoodsDetailForEvaluate_ViewBinder implements ViewBinder<NewGoodsDetailForEvaluate> {
  @Override public Unbinder bind(Finder finder, NewGoodsDetailForEvaluate target, Object source) {
    return new NewGoodsDetailForEvaluate_ViewBinding<>(target, finder, source);
  }
}
