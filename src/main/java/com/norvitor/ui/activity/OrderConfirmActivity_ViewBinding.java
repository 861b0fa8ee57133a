/*
 * Connects OrderConfirmActivity's annotated fields to views looked up by id under a source view.
 * It also wires six clickable views to the activity's onViewClicked through debouncing listeners.
 * The constructor must run after the layout is set, because every lookup is required. unbind
 * reverses this work by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View rlAddressDetailView;
  private View tvAddAddressView;
  private View textCaculateView;
  private View selectExpressView;
  private View selectSelfhelpView;
  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * reachable.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // A view that is both a field and a click target is found once, cast, stored for unbind, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_address_detail, "field 'rlAddressDetail' and method 'onViewClicked'");
    target.rlAddressDetail = Utils.castView(view, R.id.rl_address_detail, "field 'rlAddressDetail'", AutoRelativeLayout.class);
    rlAddressDetailView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs. It then passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmptyAddress = Utils.findRequiredViewAsType(source, R.id.ll_empty_address, "field 'llEmptyAddress'", AutoLinearLayout.class);
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_caculate, "field 'textCaculate' and method 'onViewClicked'");
    target.textCaculate = Utils.castView(view, R.id.text_caculate, "field 'textCaculate'", TextView.class);
    textCaculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalFreight = Utils.findRequiredViewAsType(source, R.id.tv_total_freight, "field 'tvTotalFreight'", TextView.class);
    target.editRemaind = Utils.findRequiredViewAsType(source, R.id.edit_remaind, "field 'editRemaind'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_express, "field 'selectExpress' and method 'onViewClicked'");
    target.selectExpress = Utils.castView(view, R.id.select_express, "field 'selectExpress'", TextView.class);
    selectExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_selfhelp, "field 'selectSelfhelp' and method 'onViewClicked'");
    target.selectSelfhelp = Utils.castView(view, R.id.select_selfhelp, "field 'selectSelfhelp'", TextView.class);
    selectSelfhelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The back button has a click binding but no field, so only its view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is cleared first. After this call the activity's bound
   * fields are null and must not be used, and any override must call this method because of
   * CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.rlAddressDetail = null;
    target.tvAddAddress = null;
    target.llEmptyAddress = null;
    target.goodslistRecyclerview = null;
    target.textTotal = null;
    target.textCaculate = null;
    target.tvTotalFreight = null;
    target.editRemaind = null;
    target.tvTotalNum = null;
    target.tvTotalMoney = null;
    target.selectExpress = null;
    target.selectSelfhelp = null;
    target.llBottom = null;
    target.text = null;

    // Detaching each listener drops the anonymous listeners that still reference the activity.
    rlAddressDetailView.setOnClickListener(null);
    rlAddressDetailView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    textCaculateView.setOnClickListener(null);
    textCaculateView = null;
    selectExpressView.setOnClickListener(null);
    selectExpressView = null;
    selectSelfhelpView.setOnClickListener(null);
    selectSelfhelpView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
