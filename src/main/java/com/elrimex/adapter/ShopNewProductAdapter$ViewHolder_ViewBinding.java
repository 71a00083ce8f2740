/*
 * Fills the six view fields of a ShopNewProductAdapter row holder from an inflated row, including
 * the buy view, and nulls them again on unbind. The target is kept so unbind clears the same
 * holder it filled. The target is then dropped, so unbinding twice throws.
 */
package com.elrimex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class ShopNewProductAdapter$ViewHolder_ViewBinding<T extends ShopNewProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopNewProductAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productImg = finder.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productScore = finder.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", TextView.class);
    target.productPrice = finder.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productPriceOld = finder.findRequiredViewAsType(source, R.id.productPriceOld, "field 'productPriceOld'", TextView.class);
    // The buy view is looked up as a TextView here; in the other holders it is a Button.
    target.buy = finder.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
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
