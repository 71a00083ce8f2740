/*
 * Binds the product detail fragment's views from a source searched by a ButterKnife Finder: an
 * image pager with its indicator, product text fields, a comment list, and specification controls
 * with minus, plus and buy buttons. Eight views send their clicks to the target's single onClick
 * through debouncing listeners, so onClick has to tell them apart by the view it receives. Each of
 * those eight views is also kept in a field of this binding, because unbind must detach its
 * listener. unbind nulls the target's fields, clears the listeners and finally drops the target,
 * which makes any later call throw.
 */
package com.elrimex.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.jazzviewpager.JazzyViewPager;

public class NewGoodsDetailForProduct_ViewBinding<T extends NewGoodsDetailForProduct> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view only so unbind can clear its listener; the
   * target holds the same object in its own typed field.
   */
  private View newGoodsDetailSpaceView;

  private View goodsDetailEvaluateBtnView;

  private View goodsDetailBuyBtnView;

  private View spacePopupCloseView;

  private View specCountMinusBtnView;

  private View specCountPlusBtnView;

  private View specProBuyBtnView;

  /**
   * The only reference to this view: the target gets no field for it, so this binding alone can
   * clear its listener.
   */
  private View goodsDetailIsBookBtnView;

  /**
   * Binds in a fixed order and stops at the first required view that is missing or of the wrong
   * type, with the Finder throwing; fields assigned before that point stay set on the target.
   */
  public NewGoodsDetailForProduct_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView returns a plain View, castView narrows it
    // for the target's field, and the untyped reference goes to this binding's field.
    View view;
    // The view at goods_detail_ads must be a JazzyViewPager, or the cast fails; the field name
    // mViewPager differs from the id.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.goods_detail_ads, "field 'mViewPager'", JazzyViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.goods_detail_indicator, "field 'mIndicator'", LinearLayout.class);
    target.goods_detail_content_transportation = finder.findRequiredViewAsType(source, R.id.goods_detail_content_transportation, "field 'goods_detail_content_transportation'", TextView.class);
    target.goods_detail_content_name = finder.findRequiredViewAsType(source, R.id.goods_detail_content_name, "field 'goods_detail_content_name'", TextView.class);
    target.goods_detail_content_price = finder.findRequiredViewAsType(source, R.id.goods_detail_content_price, "field 'goods_detail_content_price'", TextView.class);
    target.goods_detail_content_sale = finder.findRequiredViewAsType(source, R.id.goods_detail_content_sale, "field 'goods_detail_content_sale'", TextView.class);
    target.goods_detail_stock = finder.findRequiredViewAsType(source, R.id.goods_detail_stock, "field 'goods_detail_stock'", TextView.class);
    target.goods_detail_integral = finder.findRequiredViewAsType(source, R.id.goods_detail_integral, "field 'goods_detail_integral'", TextView.class);
    // A RelativeLayout, not a button, takes clicks here; the cast layout goes to the target and
    // the same object to newGoodsDetailSpaceView.
    view = finder.findRequiredView(source, R.id.new_goods_detail_space, "field 'new_goods_detail_space' and method 'onClick'");
    target.new_goods_detail_space = finder.castView(view, R.id.new_goods_detail_space, "field 'new_goods_detail_space'", RelativeLayout.class);
    newGoodsDetailSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_evaluate_btn, "field 'goods_detail_evaluate_btn' and method 'onClick'");
    target.goods_detail_evaluate_btn = finder.castView(view, R.id.goods_detail_evaluate_btn, "field 'goods_detail_evaluate_btn'", RelativeLayout.class);
    goodsDetailEvaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluate_count = finder.findRequiredViewAsType(source, R.id.evaluate_count, "field 'evaluate_count'", TextView.class);
    target.goods_detail_comment_list = finder.findRequiredViewAsType(source, R.id.goods_detail_comment_list, "field 'goods_detail_comment_list'", ListView.class);
    target.goods_detail_is_book_image = finder.findRequiredViewAsType(source, R.id.goods_detail_is_book_image, "field 'goods_detail_is_book_image'", ImageView.class);
    // The buy control is a LinearLayout that becomes clickable through the listener set below.
    view = finder.findRequiredView(source, R.id.goods_detail_buy_btn, "field 'goods_detail_buy_btn' and method 'onClick'");
    target.goods_detail_buy_btn = finder.castView(view, R.id.goods_detail_buy_btn, "field 'goods_detail_buy_btn'", LinearLayout.class);
    goodsDetailBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.first_view = finder.findRequiredViewAsType(source, R.id.first_view, "field 'first_view'", RelativeLayout.class);
    target.second_view = finder.findRequiredViewAsType(source, R.id.second_view, "field 'second_view'", RelativeLayout.class);
    // Bound as an ImageButton, unlike the ImageView minus and plus controls further down.
    view = finder.findRequiredView(source, R.id.space_popup_close, "field 'space_popup_close' and method 'onClick'");
    target.space_popup_close = finder.castView(view, R.id.space_popup_close, "field 'space_popup_close'", ImageButton.class);
    spacePopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.space_pro_image = finder.findRequiredViewAsType(source, R.id.space_pro_image, "field 'space_pro_image'", ImageView.class);
    target.space_package_free = finder.findRequiredViewAsType(source, R.id.space_package_free, "field 'space_package_free'", TextView.class);
    target.space_pro_name = finder.findRequiredViewAsType(source, R.id.space_pro_name, "field 'space_pro_name'", TextView.class);
    target.space_pro_price = finder.findRequiredViewAsType(source, R.id.space_pro_price, "field 'space_pro_price'", TextView.class);
    target.space_pro_stock = finder.findRequiredViewAsType(source, R.id.space_pro_stock, "field 'space_pro_stock'", TextView.class);
    target.space_pro_space_name = finder.findRequiredViewAsType(source, R.id.space_pro_space_name, "field 'space_pro_space_name'", TextView.class);
    target.specification_list_view = finder.findRequiredViewAsType(source, R.id.specification_list_view, "field 'specification_list_view'", ListView.class);
    // The binding only sets spec_buy_count as a field between the minus and plus listeners; any
    // change to the shown count happens in the target's onClick.
    view = finder.findRequiredView(source, R.id.spec_count_minus_btn, "field 'spec_count_minus_btn' and method 'onClick'");
    target.spec_count_minus_btn = finder.castView(view, R.id.spec_count_minus_btn, "field 'spec_count_minus_btn'", ImageView.class);
    specCountMinusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spec_buy_count = finder.findRequiredViewAsType(source, R.id.spec_buy_count, "field 'spec_buy_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.spec_count_plus_btn, "field 'spec_count_plus_btn' and method 'onClick'");
    target.spec_count_plus_btn = finder.castView(view, R.id.spec_count_plus_btn, "field 'spec_count_plus_btn'", ImageView.class);
    specCountPlusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only view here bound as a Button.
    view = finder.findRequiredView(source, R.id.spec_pro_buy_btn, "field 'spec_pro_buy_btn' and method 'onClick'");
    target.spec_pro_buy_btn = finder.castView(view, R.id.spec_pro_buy_btn, "field 'spec_pro_buy_btn'", Button.class);
    specProBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    // The description names only method 'onClick' because this view gets no field on the target;
    // findRequiredView checks that it exists but applies no type check.
    view = finder.findRequiredView(source, R.id.goods_detail_is_book_btn, "method 'onClick'");
    goodsDetailIsBookBtnView = view;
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
    // A null target means unbind already ran; the guard throws before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, in the same order, so the target holds no view
    // references after unbind.
    target.mViewPager = null;
    target.mIndicator = null;
    target.goods_detail_content_transportation = null;
    target.goods_detail_content_name = null;
    target.goods_detail_content_price = null;
    target.goods_detail_content_sale = null;
    target.goods_detail_stock = null;
    target.goods_detail_integral = null;
    target.new_goods_detail_space = null;
    target.goods_detail_evaluate_btn = null;
    target.evaluate_count = null;
    target.goods_detail_comment_list = null;
    target.goods_detail_is_book_image = null;
    target.goods_detail_buy_btn = null;
    target.first_view = null;
    target.second_view = null;
    target.space_popup_close = null;
    target.space_pro_image = null;
    target.space_package_free = null;
    target.space_pro_name = null;
    target.space_pro_price = null;
    target.space_pro_stock = null;
    target.space_pro_space_name = null;
    target.specification_list_view = null;
    target.spec_count_minus_btn = null;
    target.spec_buy_count = null;
    target.spec_count_plus_btn = null;
    target.spec_pro_buy_btn = null;
    target.line1 = null;

    // Listeners are removed through the binding's own references because each anonymous listener
    // captures target; left in place, they would keep the target reachable from its view.
    newGoodsDetailSpaceView.setOnClickListener(null);
    newGoodsDetailSpaceView = null;
    goodsDetailEvaluateBtnView.setOnClickListener(null);
    goodsDetailEvaluateBtnView = null;
    goodsDetailBuyBtnView.setOnClickListener(null);
    goodsDetailBuyBtnView = null;
    spacePopupCloseView.setOnClickListener(null);
    spacePopupCloseView = null;
    specCountMinusBtnView.setOnClickListener(null);
    specCountMinusBtnView = null;
    specCountPlusBtnView.setOnClickListener(null);
    specCountPlusBtnView = null;
    specProBuyBtnView.setOnClickListener(null);
    specProBuyBtnView = null;
    goodsDetailIsBookBtnView.setOnClickListener(null);
    goodsDetailIsBookBtnView = null;

    // Clearing target last makes the guard above trip on any later unbind call.
    this.target = null;
  }
}
