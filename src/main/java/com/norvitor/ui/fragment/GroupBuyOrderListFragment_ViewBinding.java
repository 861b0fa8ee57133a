/*
 * Binds GroupBuyOrderListFragment's list and refresh fields to its layout's views, and unbind sets
 * them back to null. Each lookup throws if its id is missing or of the wrong type, and a second
 * unbind throws because target is cleared first.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;

public class GroupBuyOrderListFragment_ViewBinding implements Unbinder {
  private GroupBuyOrderListFragment target;

  @UiThread
  public GroupBuyOrderListFragment_ViewBinding(GroupBuyOrderListFragment target, View source) {
    this.target = target;

    target.orderlistRecyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'orderlistRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlistRecyclerview = null;
    target.refreshlayout = null;
  }
}
