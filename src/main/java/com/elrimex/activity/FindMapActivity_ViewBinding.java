/*
 * Butter Knife binding for FindMapActivity. The constructor assigns the six annotated view fields
 * from source and sends clicks on mapBack, mapLoc and mapButtomView to target.onClick through
 * debouncing listeners. Those three clickable views are also kept in fields so unbind can detach
 * their listeners. unbind nulls the target's fields, removes the listeners and can run only once.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.elrimex.R;

public class FindMapActivity_ViewBinding<T extends FindMapActivity> implements Unbinder {
  protected T target;

  private View view2131558598;

  private View view2131558599;

  private View view2131558600;

  public FindMapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail with the quoted description if the id is absent from source.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    View view;
    view = finder.findRequiredView(source, R.id.mapBack, "field 'mapBack' and method 'onClick'");
    target.mapBack = finder.castView(view, R.id.mapBack, "field 'mapBack'", Button.class);
    view2131558598 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapLoc, "field 'mapLoc' and method 'onClick'");
    target.mapLoc = finder.castView(view, R.id.mapLoc, "field 'mapLoc'", ImageView.class);
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopName = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopAddr = finder.findRequiredViewAsType(source, R.id.shopAddr, "field 'shopAddr'", TextView.class);
    view = finder.findRequiredView(source, R.id.mapButtomView, "field 'mapButtomView' and method 'onClick'");
    target.mapButtomView = finder.castView(view, R.id.mapButtomView, "field 'mapButtomView'", LinearLayout.class);
    view2131558600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mapBack = null;
    target.mapLoc = null;
    target.shopName = null;
    target.shopAddr = null;
    target.mapButtomView = null;

    // Listeners are removed through the stored views, because the target's fields were just
    // nulled.
    view2131558598.setOnClickListener(null);
    view2131558598 = null;
    view2131558599.setOnClickListener(null);
    view2131558599 = null;
    view2131558600.setOnClickListener(null);
    view2131558600 = null;

    this.target = null;
  }
}
