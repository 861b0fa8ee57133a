/*
 * Assigns NoticeMessageFragment's two RecyclerViews and its SwipeRefreshLayout from the inflated
 * layout by ID, and sets no click listeners. unbind nulls the three fields and clears the target.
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

public class NoticeMessageFragment_ViewBinding implements Unbinder {
  private NoticeMessageFragment target;

  @UiThread
  public NoticeMessageFragment_ViewBinding(NoticeMessageFragment target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.slHomemessage = Utils.findRequiredViewAsType(source, R.id.sl_homemessage, "field 'slHomemessage'", SwipeRefreshLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageFragment target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.slHomemessage = null;
    target.recyclerView2 = null;
  }
}
