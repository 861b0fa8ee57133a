/*
 * Binds MoneyCenterActivity's balance text, title, tab layout and view pager. Clicks on ll_back
 * and rl_balance both go to onViewClicked, which has to tell them apart by view id. Every lookup
 * is required, so a missing id or a view of the wrong type in source throws during construction.
 * unbind() nulls the four fields, removes both click listeners and throws if it is called twice.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.norvitor.R;

public class MoneyCenterActivity_ViewBinding implements Unbinder {
  private MoneyCenterActivity target;

  private View llBackView;

  private View rlBalanceView;

  @UiThread
  public MoneyCenterActivity_ViewBinding(MoneyCenterActivity target) {
    // Uses the window decor view as the root, so every id must be present in activity_money_center.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyCenterActivity_ViewBinding(final MoneyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType throws if the view under tab_layout is not an XTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // ll_back and rl_balance are bound for clicks only and have no fields on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // A debounced listener, so two quick taps on back produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused, but each clickable view is kept in its own field so unbind() can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_balance, "method 'onViewClicked'");
    rlBalanceView = view;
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
    MoneyCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call fails at the check above
    // instead of clearing them again.
    this.target = null;

    target.tvBalance = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    // Cleared like the back view, so neither view keeps a listener that refers to the activity.
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
  }
}
