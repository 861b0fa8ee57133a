/*
 * Looks up each view that OrderLogisticActivity marks with @BindView by its id, checks its type
 * and assigns it to the matching field. unbind later nulls those same fields.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderLogisticActivity_ViewBinding implements Unbinder {
  private OrderLogisticActivity target;

  @UiThread
  public OrderLogisticActivity_ViewBinding(OrderLogisticActivity target) {
    // Using the window's decor view as the root lets the lookups search the activity's whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticActivity_ViewBinding(OrderLogisticActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong class, and the quoted field name appears in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textLogisticId = Utils.findRequiredViewAsType(source, R.id.text_logistic_id, "field 'textLogisticId'", TextView.class);
    target.rvLogistic = Utils.findRequiredViewAsType(source, R.id.rv_logistic, "field 'rvLogistic'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticActivity target = this.target;
    // unbind may succeed only once, because target is cleared before the fields are; a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.textCompany = null;
    target.textLogisticId = null;
    target.rvLogistic = null;
    target.tvEmpty = null;
    target.llBack = null;
  }
}
