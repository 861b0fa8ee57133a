/*
 * Connects GoodsDetailAppraiseActivity to its layout by finding the title TextView and the
 * RecyclerView by ID and storing them in its fields. Clicks on the back view go to onViewClicked
 * through a debouncing listener. unbind may run once: it nulls both fields and detaches the
 * listener, and a second call throws.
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

public class GoodsDetailAppraiseActivity_ViewBinding implements Unbinder {
  private GoodsDetailAppraiseActivity target;

  private View llBackView;

  @UiThread
  public GoodsDetailAppraiseActivity_ViewBinding(GoodsDetailAppraiseActivity target) {
    // With the decor view as root, lookups search the whole window, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailAppraiseActivity_ViewBinding(final GoodsDetailAppraiseActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    GoodsDetailAppraiseActivity target = this.target;
    // Guards against a second unbind, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;

    // Removing the listener drops the view's path to the activity, which the listener holds
    // through its captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
