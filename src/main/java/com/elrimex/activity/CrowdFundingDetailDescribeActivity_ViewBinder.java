/*
 * Connects the activity to ButterKnife: bind passes the target, finder and source to a new
 * binding, which does the lookups.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrowdFundingDetailDescribeActivity_ViewBinder implements ViewBinder<CrowdFundingDetailDescribeActivity> {
    @Override
    public Unbinder bind(Finder finder, CrowdFundingDetailDescribeActivity target, Object source) {
        return new CrowdFundingDetailDescribeActivity_ViewBinding<>(target, finder, source);
    }
}
