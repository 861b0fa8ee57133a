/*
 * Connects OperateRecordFragment's two view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. The constructor relies on ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type.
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

public class OperateRecordFragment_ViewBinding implements Unbinder {
  private OperateRecordFragment target;

  @UiThread
  public OperateRecordFragment_ViewBinding(OperateRecordFragment target, View source) {
    this.target = target;

    target.listRecyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'listRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateRecordFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecyclerview = null;
    target.refreshlayout = null;
  }
}
