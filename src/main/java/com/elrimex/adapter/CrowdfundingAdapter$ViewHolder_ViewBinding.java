/*
 * Fills each view field of a CrowdfundingAdapter.ViewHolder from a row layout, and later clears
 * them again. The constructor looks up every field's id through the Finder in the given source and
 * casts it to the field's widget type. The object it creates is itself the Unbinder, and its
 * unbind nulls the same fields. The holder reference links the two steps, so unbind can succeed
 * only once per binding.
 */
package com.elrimex.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrimex.R;

public class CrowdfundingAdapter$ViewHolder_ViewBinding<T extends CrowdfundingAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and nulled by unbind, which treats null as
   * the already-unbound marker.
   */
  protected T target;

  /**
   * Every lookup is required. ButterKnife's findRequiredViewAsType fails when the id is absent
   * from source and reports the quoted field name, so a layout lacking one of these ids stops
   * binding with an error naming that field.
   */
  public CrowdfundingAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.crowd_funding_detail_support_price = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support_price, "field 'crowd_funding_detail_support_price'", TextView.class);
    target.crowd_funding_detail_support_name = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support_name, "field 'crowd_funding_detail_support_name'", TextView.class);
    target.crowd_funding_detail_support_image = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support_image, "field 'crowd_funding_detail_support_image'", ImageView.class);
    target.crowd_funding_detail_support_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_support_btn, "field 'crowd_funding_detail_support_btn'", Button.class);
    target.crowd_funding_item_warn_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_item_warn_btn, "field 'crowd_funding_item_warn_btn'", ImageButton.class);
    // Layout containers are bound along with the text views and buttons, so the adapter can toggle
    // their visibility.
    target.crowd_funding_buy_type1 = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type1, "field 'crowd_funding_buy_type1'", LinearLayout.class);
    target.crowd_funding_buy_type1_small_limat1 = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type1_small_limat1, "field 'crowd_funding_buy_type1_small_limat1'", TextView.class);
    target.crowd_funding_buy_type1_small_limat2 = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type1_small_limat2, "field 'crowd_funding_buy_type1_small_limat2'", TextView.class);
    target.crowd_funding_buy_type2 = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type2, "field 'crowd_funding_buy_type2'", LinearLayout.class);
    target.crowd_funding_buy_type2_small_limit = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type2_small_limit, "field 'crowd_funding_buy_type2_small_limit'", TextView.class);
    target.crowd_funding_buy_type2_big_limit = finder.findRequiredViewAsType(source, R.id.crowd_funding_buy_type2_big_limit, "field 'crowd_funding_buy_type2_big_limit'", TextView.class);
    target.crowd_funding_price_minus_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_price_minus_btn, "field 'crowd_funding_price_minus_btn'", ImageView.class);
    target.crowd_funding_price_buy_count = finder.findRequiredViewAsType(source, R.id.crowd_funding_price_buy_count, "field 'crowd_funding_price_buy_count'", TextView.class);
    target.crowd_funding_price_plus_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_price_plus_btn, "field 'crowd_funding_price_plus_btn'", ImageView.class);
    target.crowd_funding_count_layout = finder.findRequiredViewAsType(source, R.id.crowd_funding_count_layout, "field 'crowd_funding_count_layout'", LinearLayout.class);
    target.crowd_funding_detail_unsupport_btn = finder.findRequiredViewAsType(source, R.id.crowd_funding_detail_unsupport_btn, "field 'crowd_funding_detail_unsupport_btn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.crowd_funding_detail_support_price = null;
    target.crowd_funding_detail_support_name = null;
    target.crowd_funding_detail_support_image = null;
    target.crowd_funding_detail_support_btn = null;
    target.crowd_funding_item_warn_btn = null;
    target.crowd_funding_buy_type1 = null;
    target.crowd_funding_buy_type1_small_limat1 = null;
    target.crowd_funding_buy_type1_small_limat2 = null;
    target.crowd_funding_buy_type2 = null;
    target.crowd_funding_buy_type2_small_limit = null;
    target.crowd_funding_buy_type2_big_limit = null;
    target.crowd_funding_price_minus_btn = null;
    target.crowd_funding_price_buy_count = null;
    target.crowd_funding_price_plus_btn = null;
    target.crowd_funding_count_layout = null;
    target.crowd_funding_detail_unsupport_btn = null;

    // Clearing the reference makes this binding single-use: the check above rejects any later
    // call.
    this.target = null;
  }
}
