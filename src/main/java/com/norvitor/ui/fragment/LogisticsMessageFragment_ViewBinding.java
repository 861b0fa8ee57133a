/*
 * Connects a LogisticsMessageFragment to its inflated layout. The constructor finds the list and
 * swipe-refresh views by id and stores them in the fragment's fields, and unbind clears those
 * fields again.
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

public class LogisticsMessageFragment_ViewBinding implements Unbinder {
  private LogisticsMessageFragment target;

  @UiThread
  public LogisticsMessageFragment_ViewBinding(LogisticsMessageFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not the given class; the quoted field
    // name goes into the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView'", RecyclerView.class);
    target.slHomemessage = Utils.findRequiredViewAsType(source, R.id.sl_homemessage, "field 'slHomemessage'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsMessageFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slHomemessage = null;
  }
}
