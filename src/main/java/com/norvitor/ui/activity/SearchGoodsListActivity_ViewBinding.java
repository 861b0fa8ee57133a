/*
 * Connects SearchGoodsListActivity's annotated fields to views found by id under a source view,
 * and sends clicks on img_up_to_top, img_back and ll_search to onViewClicked through debouncing
 * listeners. unbind clears the four fields and detaches all three listeners; it works once and
 * throws IllegalStateException if called again.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchGoodsListActivity_ViewBinding implements Unbinder {
  private SearchGoodsListActivity target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View imgUpToTopView;

  private View imgBackView;

  private View llSearchView;

  @UiThread
  public SearchGoodsListActivity_ViewBinding(SearchGoodsListActivity target) {
    // Uses the decor view as the source, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsListActivity_ViewBinding(final SearchGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not a RecyclerView.
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_up_to_top, "field 'imgUpToTop' and method 'onViewClicked'");
    target.imgUpToTop = Utils.castView(view, R.id.img_up_to_top, "field 'imgUpToTop'", ImageView.class);
    imgUpToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", AutoLinearLayout.class);
    // img_back has a click handler but no field, so only the listener is attached and later
    // removed.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_search is handled the same way: a listener only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsListActivity target = this.target;
    // A null target means unbind already ran, so this guard allows only one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodslistRecyclerview = null;
    target.imgUpToTop = null;
    target.titleTv = null;
    target.llSelect = null;

    // Listeners are detached after the fields are nulled, using the views saved at bind time.
    imgUpToTopView.setOnClickListener(null);
    imgUpToTopView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
