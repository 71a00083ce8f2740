/*
 * Creates the SearchGoodsActivity_ViewBinding that fills the target's view fields from the given
 * source, and returns it as the Unbinder.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGoodsActivity_ViewBinder implements ViewBinder<SearchGoodsActivity> {
  @Override public Unbinder bind(Finder finder, SearchGoodsActivity target, Object source) {
    return new SearchGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
