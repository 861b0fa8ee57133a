/*
 * Binds GroupBuyFragment's annotated fields to views in its layout and routes taps on the top area
 * to onViewClicked. The constructor does every lookup at once, and unbind reverses them and may
 * run only once.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.MyRoundLayout;

public class GroupBuyFragment_ViewBinding implements Unbinder {
  private GroupBuyFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View llTopView;

  @UiThread
  public GroupBuyFragment_ViewBinding(final GroupBuyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change breaks binding as soon as the view is inflated.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNum'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tvOrgPrice'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", MyRoundLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_view, "method 'onViewClicked'");
    llTopView = view;
    // The debouncing listener drops rapid repeat taps, so the detail screen is not started twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.goodsName = null;
    target.buyNum = null;
    target.tvOrgPrice = null;
    target.tvGroupNum = null;
    target.tvGroupPrice = null;
    target.goodslistRecyclerview = null;
    target.refreshlayout = null;
    target.layoutImg = null;

    // Removing the listener stops the view holding the fragment through the callback after
    // unbinding.
    llTopView.setOnClickListener(null);
    llTopView = null;
  }
}
