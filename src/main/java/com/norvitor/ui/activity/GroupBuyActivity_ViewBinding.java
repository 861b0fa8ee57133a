/*
 * Binds GroupBuyActivity's title view, looked up by id under the window's decor view or a given
 * root, and clears it again on unbind, which throws if it is called a second time.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
  private GroupBuyActivity target;

  @UiThread
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the title id is missing or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
