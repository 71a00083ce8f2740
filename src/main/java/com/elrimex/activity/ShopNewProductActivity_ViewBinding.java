/*
 * The constructor finds back and shopLv in source, stores them on the target, and sends back's
 * clicks to the target's no-argument onClick. unbind nulls both fields and removes the click
 * listener. It may run only once.
 */
package com.elrimex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;

/**
 * Binds activity_shop_new_product's back button and list into ShopNewProductActivity; back calls
 * target.onClick().
 */
public class ShopNewProductActivity_ViewBinding<T extends ShopNewProductActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131558603;

  public ShopNewProductActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target's no-argument onClick, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // shopLv has no handler, so it is not kept for unbind.
    target.shopLv = finder.findRequiredViewAsType(source, R.id.shopLv, "field 'shopLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.shopLv = null;

    view2131558603.setOnClickListener(null);
    view2131558603 = null;

    this.target = null;
  }
}
