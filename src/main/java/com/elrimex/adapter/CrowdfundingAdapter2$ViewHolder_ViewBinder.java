/*
 * Connects ButterKnife to CrowdfundingAdapter2's ViewHolder: bind passes the holder, finder and
 * source view to a new binding object, which fills the holder's view fields now and clears them
 * later.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrowdfundingAdapter2$ViewHolder_ViewBinder
    implements ViewBinder<CrowdfundingAdapter2.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CrowdfundingAdapter2.ViewHolder target, Object source) {
    return new CrowdfundingAdapter2$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
