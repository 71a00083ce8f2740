/*
 * Wires a FindSearchResultActivity to its layout. Each required view is found in the source by id,
 * cast to its field type and stored in the target. Five clickable views get listeners that forward
 * to target.onClick, and two list views get item listeners that forward to target.onItemClick. The
 * views that received listeners are kept so unbind can detach them. unbind also nulls every target
 * field and then the target itself, so a second unbind throws.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class FindSearchResultActivity_ViewBinding<T extends FindSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * These seven view fields hold only the views that got a listener; unbind uses them to clear
   * those listeners.
   */
  private View view2131558603;

  private View view2131558606;

  private View view2131558608;

  private View view2131558992;

  private View view2131558991;

  private View view2131558997;

  private View view2131558996;

  /**
   * ButterKnife's findRequiredView fails with the given description string if a required view is
   * absent from the source.
   */
  public FindSearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131558603 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keyWords = finder.findRequiredViewAsType(source, R.id.keyWords, "field 'keyWords'", EditText.class);
    target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = finder.findRequiredView(source, R.id.area_parent, "field 'areaParent' and method 'onClick'");
    target.areaParent = finder.castView(view, R.id.area_parent, "field 'areaParent'", RelativeLayout.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order = finder.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_parent, "field 'orderParent' and method 'onClick'");
    target.orderParent = finder.castView(view, R.id.order_parent, "field 'orderParent'", RelativeLayout.class);
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chooseView = finder.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", LinearLayout.class);
    target.viewResult = finder.findRequiredViewAsType(source, R.id.viewResult, "field 'viewResult'", TextView.class);
    // areaLv's item clicks are forwarded to target.onItemClick just like orderLv's, and the target
    // decides by list id.
    view = finder.findRequiredView(source, R.id.areaLv, "field 'areaLv' and method 'onItemClick'");
    target.areaLv = finder.castView(view, R.id.areaLv, "field 'areaLv'", ListView.class);
    view2131558992 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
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
    view = finder.findRequiredView(source, R.id.orderLv, "field 'orderLv' and method 'onItemClick'");
    target.orderLv = finder.castView(view, R.id.orderLv, "field 'orderLv'", ListView.class);
    view2131558997 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared so the activity no longer holds its views after unbinding.
    target.lv = null;
    target.back = null;
    target.keyWords = null;
    target.area = null;
    target.areaParent = null;
    target.order = null;
    target.orderParent = null;
    target.chooseView = null;
    target.viewResult = null;
    target.areaLv = null;
    target.areaLvView = null;
    target.orderLv = null;
    target.orderLvView = null;

    // Listeners are removed before the references are dropped, so the views stop referring to the
    // target through their listeners.
    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;
    ((AdapterView<?>) view2131558992).setOnItemClickListener(null);
    view2131558992 = null;
    view2131558991.setOnClickListener(null);
    view2131558991 = null;
    ((AdapterView<?>) view2131558997).setOnItemClickListener(null);
    view2131558997 = null;
    view2131558996.setOnClickListener(null);
    view2131558996 = null;

    this.target = null;
  }
}
