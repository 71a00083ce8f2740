/*
 * Fills the six view fields of a ShopTopAdapter row holder from an inflated row, and clears them
 * on unbind. The buy view is bound as a Button, matching the holder's field type. The target is
 * kept for unbind and then dropped, so a second unbind throws.
 */
package com.elrimex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class ShopTopAdapter$ViewHolder_ViewBinding<T extends ShopTopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopTopAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productImg = finder.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productScore = finder.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", TextView.class);
    target.productPrice = finder.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productPriceOld = finder.findRequiredViewAsType(source, R.id.productPriceOld, "field 'productPriceOld'", TextView.class);
    // The class passed here must match the holder's field type, or the required lookup throws.
    target.buy = finder.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImg = null;
    target.productName = null;
    target.productScore = null;
    target.productPrice = null;
    target.productPriceOld = null;
    target.buy = null;

    this.target = null;
  }
}
