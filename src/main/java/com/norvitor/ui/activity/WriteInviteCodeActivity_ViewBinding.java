/*
 * Connects WriteInviteCodeActivity's title and code field to its layout, and wires the back, bind,
 * skip and privacy views to onViewClicked through debouncing listeners. The constructor must run
 * before any click is handled. unbind clears the two fields and the four listeners, and it throws
 * if called again.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class WriteInviteCodeActivity_ViewBinding implements Unbinder {
  private WriteInviteCodeActivity target;

  private View llBackView;

  private View tvBindView;

  private View tvNotBindView;

  private View tvPrivacyView;

  @UiThread
  public WriteInviteCodeActivity_ViewBinding(WriteInviteCodeActivity target) {
    // Uses the activity's decor view as the root, so any view id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteInviteCodeActivity_ViewBinding(final WriteInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // Both field views are required, so the binding fails if the layout lacks either id.
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'editInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
    // Debouncing drops quick repeat taps on bind, so one double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_bind, "method 'onViewClicked'");
    tvNotBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    WriteInviteCodeActivity target = this.target;
    // Because target is cleared first, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.editInviteCode = null;

    // Each held view drops its listener, since those listeners reference the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvNotBindView.setOnClickListener(null);
    tvNotBindView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
