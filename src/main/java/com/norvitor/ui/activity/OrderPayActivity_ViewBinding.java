package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Connects OrderPayActivity to the views of its layout through ButterKnife. The constructor finds
 * each required view, stores seven of them in the activity's fields, and routes clicks on six
 * views to target.onViewClicked. unbind reverses all of this and may run only once; a second call
 * throws. The binding must be created after the activity has set its content view, because any
 * lookup fails when its id is missing.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as released.
   */
  private OrderPayActivity target;

  /**
   * The clickable views are kept in these fields only so that unbind can remove their listeners.
   */
  private View rlCardPayView;

  private View rlBalancePayView;

  private View rlAliPayView;

  private View rlWxPayView;

  private View btnSubmitView;

  private View llBackView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window decor view as the root, so every id must be present in activity_order_pay.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.imgBalancePay = Utils.findRequiredViewAsType(source, R.id.img_balance_pay, "field 'imgBalancePay'", ImageView.class);
    target.imgWxPay = Utils.findRequiredViewAsType(source, R.id.img_wx_pay, "field 'imgWxPay'", ImageView.class);
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.img_ali_pay, "field 'imgAliPay'", ImageView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.imgCardPay = Utils.findRequiredViewAsType(source, R.id.img_card_pay, "field 'imgCardPay'", ImageView.class);
    // rl_card_pay is both a field and a click target, so it is cast from the view found once.
    view = Utils.findRequiredView(source, R.id.rl_card_pay, "field 'rlCardPay' and method 'onViewClicked'");
    target.rlCardPay = Utils.castView(view, R.id.rl_card_pay, "field 'rlCardPay'", AutoRelativeLayout.class);
    rlCardPayView = view;
    // The debouncing listeners drop a second click that arrives before the first has been handled,
    // so a double tap on btn_submit does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_balance_pay and the views after it are only click targets and are not assigned to any
    // field.
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "method 'onViewClicked'");
    rlBalancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "method 'onViewClicked'");
    rlWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    OrderPayActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of touching views that
    // are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgBalancePay = null;
    target.imgWxPay = null;
    target.imgAliPay = null;
    target.orderTotal = null;
    target.imgCardPay = null;
    target.rlCardPay = null;

    // Every listener captured target, so removing them drops their references to the activity.
    rlCardPayView.setOnClickListener(null);
    rlCardPayView = null;
    rlBalancePayView.setOnClickListener(null);
    rlBalancePayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
