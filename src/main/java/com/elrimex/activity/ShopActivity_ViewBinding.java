/*
 * Connects ShopActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each required view by id and stores it in the matching field of target. For
 * views the activity handles, it installs a listener that forwards to target.onClick or
 * target.onItemClick. Views that get a listener are also kept in private fields, so unbind can
 * detach those listeners later. unbind clears the activity's fields, removes each listener and
 * drops target, so a second call throws.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.GridViewForScrollView;
import com.elrimex.view.ListViewForScrollView;
import com.elrimex.view.RatingBar;

// Generated code from Butter Knife. Do not modify!
public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private view field holds a view that received a listener and is kept only so unbind can
   * remove that listener.
   */
  private View view2131558603;

  private View view2131558994;

  private View view2131559014;

  private View view2131558773;

  private View view2131559018;

  private View view2131559013;

  private View view2131559015;

  private View view2131559019;

  private View view2131559020;

  /**
   * Each findRequired lookup fails with a message naming the field, and the method where there is
   * one, when the layout lacks the id, so a missing view shows up at bind time instead of as a
   * later null.
   */
  public ShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the view against the field's declared class, here ImageView.
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131558603 = view;
    // Debouncing listeners ignore further clicks on any debounced view until the main thread has
    // moved on, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are only stored, so no private copy is kept for them.
    target.distance = finder.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.shopProductCount = finder.findRequiredViewAsType(source, R.id.shopProductCount, "field 'shopProductCount'", TextView.class);
    target.shopAddr = finder.findRequiredViewAsType(source, R.id.shopAddr, "field 'shopAddr'", TextView.class);
    view = finder.findRequiredView(source, R.id.shopLoc, "field 'shopLoc' and method 'onClick'");
    target.shopLoc = finder.castView(view, R.id.shopLoc, "field 'shopLoc'", ImageView.class);
    view2131559018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopCall, "field 'shopCall' and method 'onClick'");
    target.shopCall = finder.castView(view, R.id.shopCall, "field 'shopCall'", ImageView.class);
    view2131559019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List and grid views get a plain item-click listener, so item taps are not debounced the way
    // button clicks are.
    view = finder.findRequiredView(source, R.id.shopLv, "field 'shopLv' and method 'onItemClick'");
    target.shopLv = finder.castView(view, R.id.shopLv, "field 'shopLv'", ListViewForScrollView.class);
    view2131558773 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent, row view, position and row id are passed straight through.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.seeMoreTop, "field 'seeMoreTop' and method 'onClick'");
    target.seeMoreTop = finder.castView(view, R.id.seeMoreTop, "field 'seeMoreTop'", TextView.class);
    view2131559020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopGv, "field 'shopGv' and method 'onItemClick'");
    target.shopGv = finder.castView(view, R.id.shopGv, "field 'shopGv'", GridViewForScrollView.class);
    view2131559013 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.seeMoreMiddle, "field 'seeMoreMiddle' and method 'onClick'");
    target.seeMoreMiddle = finder.castView(view, R.id.seeMoreMiddle, "field 'seeMoreMiddle'", TextView.class);
    view2131559014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClick'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    view2131558994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopHgv, "field 'shopHgv' and method 'onItemClick'");
    target.shopHgv = finder.castView(view, R.id.shopHgv, "field 'shopHgv'", GridView.class);
    view2131559015 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // shopSc is bound last and gets no listener.
    target.shopSc = finder.findRequiredViewAsType(source, R.id.shopSc, "field 'shopSc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reads target once into a local, so the check and all the clears use the same instance.
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields leaves the private copies set, which is why the listener
    // removal below can still reach each view.
    target.back = null;
    target.distance = null;
    target.shopName = null;
    target.ratingbar = null;
    target.shopProductCount = null;
    target.shopAddr = null;
    target.shopLoc = null;
    target.shopCall = null;
    target.shopLv = null;
    target.seeMoreTop = null;
    target.shopGv = null;
    target.seeMoreMiddle = null;
    target.banner = null;
    target.shopHgv = null;
    target.shopSc = null;

    // Each listener is removed before its reference is dropped, since once the field is null the
    // view can no longer be reached.
    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131559018.setOnClickListener(null);
    view2131559018 = null;
    view2131559019.setOnClickListener(null);
    view2131559019 = null;
    ((AdapterView<?>) view2131558773).setOnItemClickListener(null);
    view2131558773 = null;
    view2131559020.setOnClickListener(null);
    view2131559020 = null;
    ((AdapterView<?>) view2131559013).setOnItemClickListener(null);
    view2131559013 = null;
    view2131559014.setOnClickListener(null);
    view2131559014 = null;
    view2131558994.setOnClickListener(null);
    view2131558994 = null;
    ((AdapterView<?>) view2131559015).setOnItemClickListener(null);
    view2131559015 = null;

    // Dropping target last marks the binding as cleared.
    this.target = null;
  }
}
