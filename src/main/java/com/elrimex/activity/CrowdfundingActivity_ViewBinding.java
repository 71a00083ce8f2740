/*
 * Does the view lookups for CrowdfundingActivity's @BindView fields and clears them again. The
 * constructor finds each view by its R.id in the given source, casts it to the field's type and
 * assigns it to the target; unbind sets the same fields to null. A binding is used once: after
 * unbind, target is null and another unbind throws. Any field added to or removed from the
 * activity needs a matching line in both methods, or it stays unset or keeps its view after
 * unbinding.
 */
package com.elrimex.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.RedListView;

public class CrowdfundingActivity_ViewBinding<T extends CrowdfundingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that is already released.
   */
  protected T target;

  /**
   * The activity calls ButterKnife.bind(this) in initView, so all these views must exist in
   * activity_crowdfunding_detail by then.
   */
  public CrowdfundingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name identifies the field in that error.
    target.crowd_funding_detail_back_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_back_btn, "field 'crowd_funding_detail_back_btn'", LinearLayout.class);
    target.crowd_funding_detail_ads = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_ads, "field 'crowd_funding_detail_ads'", ImageView.class);
    target.crowd_funding_detail_schedule = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_schedule, "field 'crowd_funding_detail_schedule'", TextView.class);
    target.crowd_funding_detail_name = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_name, "field 'crowd_funding_detail_name'", TextView.class);
    target.crowd_funding_detail_date = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_date, "field 'crowd_funding_detail_date'", TextView.class);
    target.crowd_funding_detail_support = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support, "field 'crowd_funding_detail_support'", TextView.class);
    target.crowd_funding_detail_progress_bar = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_progress_bar, "field 'crowd_funding_detail_progress_bar'", ProgressBar.class);
    target.crowd_funding_detail_target = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_target, "field 'crowd_funding_detail_target'", TextView.class);
    target.crowd_funding_detail_crash_title = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_crash_title, "field 'crowd_funding_detail_crash_title'", TextView.class);
    target.crowd_funding_detail_crash = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_crash, "field 'crowd_funding_detail_crash'", TextView.class);
    target.crowd_funding_detail_progress_title = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_progress_title, "field 'crowd_funding_detail_progress_title'", TextView.class);
    target.crowd_funding_detail_progress = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_progress, "field 'crowd_funding_detail_progress'", TextView.class);
    // The price list is bound as the app's RedListView, not a plain ListView.
    target.crowd_funding_detail_price_list = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_price_list, "field 'crowd_funding_detail_price_list'", RedListView.class);
    target.crowd_funding_detail_more = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_more, "field 'crowd_funding_detail_more'", LinearLayout.class);
    target.crowd_funding_time_layout = finder.findRequiredViewAsType(source, R.id.crowd_funding_time_layout, "field 'crowd_funding_time_layout'", RelativeLayout.class);
    target.crowd_funding_tip_layout = finder.findRequiredViewAsType(source, R.id.crowd_funding_tip_layout, "field 'crowd_funding_tip_layout'", LinearLayout.class);
    target.crowd_funding_detail_tip = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_tip, "field 'crowd_funding_detail_tip'", TextView.class);
    target.crowd_funding_detail_support2 = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support2, "field 'crowd_funding_detail_support2'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views; touching them after this
    // gives a NullPointerException.
    target.crowd_funding_detail_back_btn = null;
    target.crowd_funding_detail_ads = null;
    target.crowd_funding_detail_schedule = null;
    target.crowd_funding_detail_name = null;
    target.crowd_funding_detail_date = null;
    target.crowd_funding_detail_support = null;
    target.crowd_funding_detail_progress_bar = null;
    target.crowd_funding_detail_target = null;
    target.crowd_funding_detail_crash_title = null;
    target.crowd_funding_detail_crash = null;
    target.crowd_funding_detail_progress_title = null;
    target.crowd_funding_detail_progress = null;
    target.crowd_funding_detail_price_list = null;
    target.crowd_funding_detail_more = null;
    target.crowd_funding_time_layout = null;
    target.crowd_funding_tip_layout = null;
    target.crowd_funding_detail_tip = null;
    target.crowd_funding_detail_support2 = null;

    this.target = null;
  }
}
