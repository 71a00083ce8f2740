/*
 * Butter Knife view binder for FindMapActivity: bind creates a FindMapActivity_ViewBinding that
 * looks up the views and wires the clicks.
 */
package com.elrimex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMapActivity_ViewBinder implements ViewBinder<FindMapActivity> {
  @Override public Unbinder bind(Finder finder, final FindMapActivity target, Object source) {
    return new FindMapActivity_ViewBinding<>(target, finder, source);
  }
}
