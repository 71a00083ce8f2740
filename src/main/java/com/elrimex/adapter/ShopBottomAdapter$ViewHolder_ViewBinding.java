/*
 * Looks up the seven required views by id in the source, casts each one to its declared type and
 * stores it in the holder. unbind nulls those fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.elrimex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class ShopBottomAdapter$ViewHolder_ViewBinding<T extends ShopBottomAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ShopBottomAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // The quoted field name is the description used in the error raised when a required view is
    // missing or has the wrong type.
    target.productImg = finder.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.seeMore = finder.findRequiredViewAsType(source, R.id.seeMore, "field 'seeMore'", LinearLayout.class);
    target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productScore = finder.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", TextView.class);
    target.productPrice = finder.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productPriceOld = finder.findRequiredViewAsType(source, R.id.productPriceOld, "field 'productPriceOld'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // The target is copied to a local variable before it is checked, and this.target is cleared
    // last, once every field has been released.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.productImg = null;
    target.seeMore = null;
    target.view_bottom = null;
    target.productName = null;
    target.productScore = null;
    target.productPrice = null;
    target.productPriceOld = null;
    this.target = null;
  }
}
