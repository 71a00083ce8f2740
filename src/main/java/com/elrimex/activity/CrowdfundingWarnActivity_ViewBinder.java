/*
 * Creates the ButterKnife binding for CrowdfundingWarnActivity by passing finder, target and
 * source to CrowdfundingWarnActivity_ViewBinding.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrowdfundingWarnActivity_ViewBinder implements ViewBinder<CrowdfundingWarnActivity> {
  @Override public Unbinder bind(Finder finder, CrowdfundingWarnActivity target, Object source) {
    return new CrowdfundingWarnActivity_ViewBinding<>(target, finder, source);
  }
}
