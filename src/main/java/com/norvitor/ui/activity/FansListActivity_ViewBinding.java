/*
 * Binds FansListActivity's views at construction and releases them in unbind(). It sets
 * recyclerView and titleTv on the activity and sends ll_back clicks to onViewClicked. Every lookup
 * is required, so a missing id or a view of the wrong type in source throws. unbind() clears the
 * fields and the listener, and may run only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  private View llBackView;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    // Uses the window decor view as the root, so every id must be present in activity_focus_list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(final FansListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // ll_back is bound for clicks only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a double tap calls onViewClicked once.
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
    FansListActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
