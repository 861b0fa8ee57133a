/*
 * Connects SearchActivity's annotated fields to views found by id under a source view, and sends
 * clicks on ll_backimg and text_search to onViewClicked through debouncing listeners. unbind
 * undoes this by clearing the fields and detaching the listeners. It works once: target is set to
 * null on the first call, so a second call throws IllegalStateException.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.FlowsLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View llBackimgView;

  private View textSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The default source is the window's decor view, so the layout must already be set;
    // SearchActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = Utils.castView(view, R.id.ll_backimg, "field 'llBackimg'", AutoLinearLayout.class);
    llBackimgView = view;
    // A debouncing listener collapses rapid repeated taps, so one burst calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler here, so only the field is assigned.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowsLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowsLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackimg = null;
    target.editSearch = null;
    target.llSearch = null;
    target.textSearch = null;
    target.flHistory = null;
    target.flHot = null;
    target.llHistory = null;

    // The listeners are removed so the views no longer refer to target through the anonymous
    // classes.
    llBackimgView.setOnClickListener(null);
    llBackimgView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
  }
}
