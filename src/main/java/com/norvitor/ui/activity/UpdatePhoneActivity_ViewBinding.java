/*
 * Wires UpdatePhoneActivity's views to its package-visible fields and sends clicks on ll_back,
 * updatephone_code and updatephone_confirm to its onClick, whose switch on the view id picks the
 * action. The constructor finds each required view under a root view, casts it and stores it.
 * unbind undoes all of this and can succeed only once per binding.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * These keep the three clickable views so unbind can remove their listeners after the activity's
   * own fields have been nulled.
   */
  private View llBackView;
  private View updatephoneCodeView;
  private View updatephoneConfirmView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // With no root given, the window's decor view is searched, which covers the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id. ButterKnife uses it in
    // the error it raises when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // All three click listeners forward to the same onClick. The debouncing wrapper filters a
    // rapid repeat click before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.updatephonePhone = Utils.findRequiredViewAsType(source, R.id.updatephone_phone, "field 'updatephonePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updatephone_code, "field 'updatephoneCode' and method 'onClick'");
    target.updatephoneCode = Utils.castView(view, R.id.updatephone_code, "field 'updatephoneCode'", TextView.class);
    updatephoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updatephoneSetcode = Utils.findRequiredViewAsType(source, R.id.updatephone_setcode, "field 'updatephoneSetcode'", EditText.class);
    target.updatephoneNewphone = Utils.findRequiredViewAsType(source, R.id.updatephone_newphone, "field 'updatephoneNewphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updatephone_confirm, "field 'updatephoneConfirm' and method 'onClick'");
    target.updatephoneConfirm = Utils.castView(view, R.id.updatephone_confirm, "field 'updatephoneConfirm'", Button.class);
    updatephoneConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call fails on
    // the check below instead of touching cleared views.
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.title = null;
    target.updatephonePhone = null;
    target.updatephoneCode = null;
    target.updatephoneSetcode = null;
    target.updatephoneNewphone = null;
    target.updatephoneConfirm = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    updatephoneCodeView.setOnClickListener(null);
    updatephoneCodeView = null;
    updatephoneConfirmView.setOnClickListener(null);
    updatephoneConfirmView = null;
  }
}
