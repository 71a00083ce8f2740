/*
 * Looks up each view FindFragment needs in source, assigns it to the fragment's field, and
 * attaches listeners that call back into the fragment. unbind reverses this: it nulls every field,
 * detaches each listener and then nulls target, so a second unbind throws. Views that got a
 * listener are also kept in this class's own fields, because unbind needs them after the
 * fragment's fields are cleared.
 */
package com.elrimex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.pullrefreshview.PullToRefreshListView;

/**
 * Binds fragment_find's views into FindFragment's fields and forwards clicks on the six @OnClick
 * ids to target.onClick, and item clicks of both drop-down lists to target.onItemClick.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each of these eight fields keeps one view that got a listener, only so unbind can remove it.
   */
  private View view2131558871;

  private View view2131558872;

  private View view2131558606;

  private View view2131558608;

  private View view2131558996;

  private View view2131558991;

  private View view2131558997;

  private View view2131558992;

  public FindFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    // castView checks the found view is a TextView before assigning it; the same view object then
    // gets the listener.
    target.search = finder.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131558871 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and forwards the rest to
    // doClick; onClick receives the clicked view itself, since all six views share that one
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a listener are found and cast in one call and are not kept here, so unbind
    // only nulls them.
    target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.order = finder.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.chooseView = finder.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", LinearLayout.class);
    // Cast to AdapterView because item-click listeners belong to that class; orderLv and areaLv
    // both forward to the same onItemClick.
    view = finder.findRequiredView(source, R.id.orderLv, "field 'orderLv' and method 'onItemClick'");
    target.orderLv = finder.castView(view, R.id.orderLv, "field 'orderLv'", ListView.class);
    view2131558997 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged: the list, the row view, the position and the
        // row id, so the first one is what distinguishes orderLv from areaLv.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    view = finder.findRequiredView(source, R.id.findMap, "field 'findMap' and method 'onClick'");
    target.findMap = finder.castView(view, R.id.findMap, "field 'findMap'", ImageView.class);
    view2131558872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderLvView, "field 'orderLvView' and method 'onClick'");
    target.orderLvView = finder.castView(view, R.id.orderLvView, "field 'orderLvView'", LinearLayout.class);
    view2131558996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.areaLv, "field 'areaLv' and method 'onItemClick'");
    target.areaLv = finder.castView(view, R.id.areaLv, "field 'areaLv'", ListView.class);
    view2131558992 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.area_parent, "field 'areaParent' and method 'onClick'");
    target.areaParent = finder.castView(view, R.id.area_parent, "field 'areaParent'", RelativeLayout.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.areaLvView, "field 'areaLvView' and method 'onClick'");
    target.areaLvView = finder.castView(view, R.id.areaLvView, "field 'areaLvView'", LinearLayout.class);
    view2131558991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_parent, "field 'orderParent' and method 'onClick'");
    target.orderParent = finder.castView(view, R.id.order_parent, "field 'orderParent'", RelativeLayout.class);
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to these views.
    target.search = null;
    target.area = null;
    target.order = null;
    target.chooseView = null;
    target.orderLv = null;
    target.lv = null;
    target.findMap = null;
    target.orderLvView = null;
    target.areaLv = null;
    target.areaParent = null;
    target.areaLvView = null;
    target.orderParent = null;

    // Each listener is removed before its view field is nulled; item-click views are cast back to
    // AdapterView for the same reason as in the constructor.
    view2131558871.setOnClickListener(null);
    view2131558871 = null;
    ((AdapterView<?>) view2131558997).setOnItemClickListener(null);
    view2131558997 = null;
    view2131558872.setOnClickListener(null);
    view2131558872 = null;
    view2131558996.setOnClickListener(null);
    view2131558996 = null;
    ((AdapterView<?>) view2131558992).setOnItemClickListener(null);
    view2131558992 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558991.setOnClickListener(null);
    view2131558991 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;

    // Nulled last; this is the marker the null check at the top of unbind reads.
    this.target = null;
  }
}
