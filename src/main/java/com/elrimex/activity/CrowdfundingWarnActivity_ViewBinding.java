/*
 * Finds the two views of CrowdfundingWarnActivity by R.id, casts them to their field types and
 * assigns them; unbind nulls them and marks the binding released, and a second unbind throws
 * IllegalStateException.
 */
package com.elrimex.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class CrowdfundingWarnActivity_ViewBinding<T extends CrowdfundingWarnActivity> implements Unbinder {
  protected T target;

  public CrowdfundingWarnActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the id is missing from activity_crowd_funding_warn or the view type differs.
    target.crowd_funding_warn_content = finder.findRequiredViewAsType(source, R.id.crowd_funding_warn_content, "field 'crowd_funding_warn_content'", TextView.class);
    target.crowd_funding_warn_close_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_warn_close_btn, "field 'crowd_funding_warn_close_btn'", ImageButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Once cleared, target stays null, so this binding can't be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crowd_funding_warn_content = null;
    target.crowd_funding_warn_close_btn = null;

    this.target = null;
  }
}
