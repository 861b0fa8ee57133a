/*
 * Binds LoginSelectActivity's two sign-in layouts and its sign text view, wires both layouts'
 * clicks to onViewClicked, and releases them all on unbind. Only the two clickable views get
 * private references, since only their listeners need clearing.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginSelectActivity_ViewBinding implements Unbinder {
  private LoginSelectActivity target;

  private View llLoginWeixinView;

  private View llLoginPhoneView;

  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectActivity_ViewBinding(final LoginSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "field 'llLoginWeixin' and method 'onViewClicked'");
    target.llLoginWeixin = Utils.castView(view, R.id.ll_login_weixin, "field 'llLoginWeixin'", AutoLinearLayout.class);
    llLoginWeixinView = view;
    // Debounced, so a rapid double tap is handled once rather than sending two WeChat requests or
    // opening LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_phone, "field 'llLoginPhone' and method 'onViewClicked'");
    target.llLoginPhone = Utils.castView(view, R.id.ll_login_phone, "field 'llLoginPhone'", AutoLinearLayout.class);
    llLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sign is required but not clickable, so it is bound as a field only.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectActivity target = this.target;
    // Throws if called twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginWeixin = null;
    target.llLoginPhone = null;
    target.tvSign = null;

    llLoginWeixinView.setOnClickListener(null);
    llLoginWeixinView = null;
    llLoginPhoneView.setOnClickListener(null);
    llLoginPhoneView = null;
  }
}
