/*
 * Binds each annotated view field of a SearchGoodsActivity to the view with the matching id, and
 * clears those fields again on unbind. The constructor keeps the target and fills all twenty
 * fields through Finder.findRequiredViewAsType. unbind sets the same twenty fields, and then the
 * stored target, to null. Because of this, a binding can be released only once.
 */
package com.elrimex.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.elrimex.R;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null after unbind, which is what the guard in
   * unbind checks.
   */
  protected T target;

  public SearchGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist under source and to be of the given class. The quoted
    // string names the field in Butter Knife's error message when a lookup fails.
    target.search_goods_title_layout = finder.findRequiredViewAsType(source, R.id.search_goods_title_layout, "field 'search_goods_title_layout'", LinearLayout.class);
    target.goods_detail_title_name = finder.findRequiredViewAsType(source, R.id.goods_detail_title_name, "field 'goods_detail_title_name'", TextView.class);
    target.title_back_btn = finder.findRequiredViewAsType(source, R.id.title_back_btn, "field 'title_back_btn'", ImageView.class);
    target.search_goods_search_layout = finder.findRequiredViewAsType(source, R.id.search_goods_search_layout, "field 'search_goods_search_layout'", LinearLayout.class);
    target.btnBack = finder.findRequiredViewAsType(source, R.id.back, "field 'btnBack'", ImageView.class);
    target.btnSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'btnSearch'", TextView.class);
    target.textSearch = finder.findRequiredViewAsType(source, R.id.keyWords, "field 'textSearch'", EditText.class);
    target.goods_search_group = finder.findRequiredViewAsType(source, R.id.goods_search_group, "field 'goods_search_group'", RadioGroup.class);
    target.goods_search_new = finder.findRequiredViewAsType(source, R.id.goods_search_new, "field 'goods_search_new'", RadioButton.class);
    target.goods_search_hot = finder.findRequiredViewAsType(source, R.id.goods_search_hot, "field 'goods_search_hot'", RadioButton.class);
    target.goods_search_sale = finder.findRequiredViewAsType(source, R.id.goods_search_sale, "field 'goods_search_sale'", RadioButton.class);
    target.goods_search_sale2 = finder.findRequiredViewAsType(source, R.id.goods_search_sale2, "field 'goods_search_sale2'", RadioButton.class);
    target.goods_search_screen = finder.findRequiredViewAsType(source, R.id.goods_search_screen, "field 'goods_search_screen'", RadioButton.class);
    target.noSource = finder.findRequiredViewAsType(source, R.id.no_source, "field 'noSource'", RelativeLayout.class);
    target.goods_search_grid_view = finder.findRequiredViewAsType(source, R.id.goods_search_grid_view, "field 'goods_search_grid_view'", GridView.class);
    target.drawer_layout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.search_goods_right_brand_sole_btn = finder.findRequiredViewAsType(source, R.id.search_goods_right_brand_sole_btn, "field 'search_goods_right_brand_sole_btn'", Button.class);
    target.search_goods_right_brand_all_btn = finder.findRequiredViewAsType(source, R.id.search_goods_right_brand_all_btn, "field 'search_goods_right_brand_all_btn'", Button.class);
    target.search_goods_right_sure_btn = finder.findRequiredViewAsType(source, R.id.search_goods_right_sure_btn, "field 'search_goods_right_sure_btn'", Button.class);
    // spring_view is looked up last even though it is declared earlier; each lookup is
    // independent, so the order does not matter.
    target.spring_view = finder.findRequiredViewAsType(source, R.id.spring_view, "field 'spring_view'", SpringView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.search_goods_title_layout = null;
    target.goods_detail_title_name = null;
    target.title_back_btn = null;
    target.search_goods_search_layout = null;
    target.btnBack = null;
    target.btnSearch = null;
    target.textSearch = null;
    target.goods_search_group = null;
    target.goods_search_new = null;
    target.goods_search_hot = null;
    target.goods_search_sale = null;
    target.goods_search_sale2 = null;
    target.goods_search_screen = null;
    target.noSource = null;
    target.goods_search_grid_view = null;
    target.drawer_layout = null;
    target.search_goods_right_brand_sole_btn = null;
    target.search_goods_right_brand_all_btn = null;
    target.search_goods_right_sure_btn = null;
    target.spring_view = null;

    // Clearing target marks this binding as released, so the guard above rejects any later call.
    this.target = null;
  }
}
