/*
 * Supplies ButterKnife with the binding that fills a ShopBottomAdapter.ViewHolder's view fields
 * from the given source.
 */
package com.elrimex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopBottomAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShopBottomAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShopBottomAdapter.ViewHolder target, Object source)
  {
    return new ShopBottomAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
