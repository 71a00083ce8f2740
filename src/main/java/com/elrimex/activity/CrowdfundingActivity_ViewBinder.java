/*
 * Creates the ButterKnife binding for CrowdfundingActivity by passing finder, target and source to
 * CrowdfundingActivity_ViewBinding.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrowdfundingActivity_ViewBinder implements ViewBinder<CrowdfundingActivity> {
  @Override public Unbinder bind(Finder finder, CrowdfundingActivity target, Object source) {
    return new CrowdfundingActivity_ViewBinding<>(target, finder, source);
  }
}
