/*
 * Binds MallFragment's category RecyclerView and mall_break image from the inflated layout. Clicks
 * on mall_break go through a debouncing listener to onViewClicked. unbind nulls both fields and
 * removes the listener, and it throws if the bindings were already cleared.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  private View mallBreakView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.cateRecycleview = Utils.findRequiredViewAsType(source, R.id.cate_recycleview, "field 'cateRecycleview'", RecyclerView.class);
    // The view is found once as a plain View, cast for the mallBreak field, and that same instance
    // keeps the click listener.
    view = Utils.findRequiredView(source, R.id.mall_break, "field 'mallBreak' and method 'onViewClicked'");
    target.mallBreak = Utils.castView(view, R.id.mall_break, "field 'mallBreak'", ImageView.class);
    mallBreakView = view;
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
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateRecycleview = null;
    target.mallBreak = null;

    mallBreakView.setOnClickListener(null);
    mallBreakView = null;
  }
}
