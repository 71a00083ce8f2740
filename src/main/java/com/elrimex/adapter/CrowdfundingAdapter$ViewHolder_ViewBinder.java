/*
 * Factory ButterKnife calls to bind CrowdfundingAdapter.ViewHolder: bind creates a ViewBinding
 * that fills the holder's view fields from source.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrowdfundingAdapter$ViewHolder_ViewBinder implements ViewBinder<CrowdfundingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CrowdfundingAdapter.ViewHolder target, Object source) {
    return new CrowdfundingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
