/*
 * Connects FindSearchActivity's views and handlers for one binding, from construction until
 * unbind. The constructor runs once: it finds each view by id, casts it into the target's field,
 * and attaches a listener that calls back into the target. Views that have listeners are also kept
 * in private fields, so unbind can detach the listeners without looking the views up again. After
 * unbind the target reference is null and no callback reaches the activity.
 */
package com.elrimex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrimex.R;
import com.elrimex.view.ListViewForScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Looks up each view in source, assigns it to the matching field of target and forwards clicks,
 * history item clicks, text changes and editor actions to target's handlers. unbind undoes all
 * of this.
 */
public class FindSearchActivity_ViewBinding<T extends FindSearchActivity> implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. Null here marks the binding as cleared.
   */
  protected T target;

  /**
   * Each view with a listener is remembered here so unbind can detach the listener. A null means
   * unbind has already run.
   */
  private View viewBack;

  private View viewCleanHistory;

  private View viewKeyWords;

  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher viewKeyWordsTextWatcher;

  private View viewSearch;

  private View viewSearchLv;

  private View viewClean;

  public FindSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id. The text names the field and methods for that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, cleanHistory, search and clean all call this one onClick, so the activity must
        // branch on p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanHistory, "field 'cleanHistory' and method 'onClick'");
    target.cleanHistory = finder.castView(view, R.id.cleanHistory, "field 'cleanHistory'", LinearLayout.class);
    viewCleanHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyWords, "field 'keyWords', method 'onEditorAction', and method 'onTextChanged'");
    target.keyWords = finder.castView(view, R.id.keyWords, "field 'keyWords'", EditText.class);
    viewKeyWords = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's return value is passed straight through, so the activity decides whether
        // the editor action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged reaches the activity. The before and after hooks are left empty.
    viewKeyWordsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewKeyWordsTextWatcher);
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchLv, "field 'searchLv' and method 'onItemClick'");
    target.searchLv = finder.castView(view, R.id.searchLv, "field 'searchLv'", ListViewForScrollView.class);
    viewSearchLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // viewHistory has no handler, so it is only looked up and cast, and is not kept for unbind.
    target.viewHistory = finder.findRequiredViewAsType(source, R.id.viewHistory, "field 'viewHistory'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onClick'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'", ImageView.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_hot_view = finder.findRequiredViewAsType(source, R.id.search_hot_view, "field 'search_hot_view'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, including viewHistory and search_hot_view, which
    // have no listeners.
    target.back = null;
    target.cleanHistory = null;
    target.keyWords = null;
    target.search = null;
    target.searchLv = null;
    target.viewHistory = null;
    target.clean = null;
    target.search_hot_view = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCleanHistory.setOnClickListener(null);
    viewCleanHistory = null;
    ((TextView) viewKeyWords).setOnEditorActionListener(null);
    ((TextView) viewKeyWords).removeTextChangedListener(viewKeyWordsTextWatcher);
    // Dropped only after the removal above has used it.
    viewKeyWordsTextWatcher = null;
    viewKeyWords = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    ((AdapterView<?>) viewSearchLv).setOnItemClickListener(null);
    viewSearchLv = null;
    viewClean.setOnClickListener(null);
    viewClean = null;

    // Set last, so any later unbind call hits the check above.
    this.target = null;
  }
}
