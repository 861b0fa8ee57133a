/*
 * Binds OrderDetailActivity's fields and click handlers to its views the way ButterKnife does. The
 * constructor looks up each view by id in the source view, assigns it to the activity's matching
 * field, and for the five clickable views installs a listener that forwards to onViewClicked.
 * Those five views are also kept here so unbind can detach their listeners. unbind is the required
 * final step: it clears every activity field and listener, and it fails if called a second time.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Views whose listeners were installed, kept only so unbind can remove them.
   */
  private View llBackView;

  private View textConfirmReceiveView;

  private View textCancelOrderView;

  private View textCheckLogisticView;

  private View textPayNowView;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view with this id is missing or has another type, and
    // the text names the field in that error.
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", AutoLinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", AutoLinearLayout.class);
    target.tvFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_finished_time, "field 'tvFinishedTime'", TextView.class);
    target.llFinishedTime = Utils.findRequiredViewAsType(source, R.id.ll_finished_time, "field 'llFinishedTime'", AutoLinearLayout.class);
    // For views that also take clicks, the lookup and the cast are separate steps so that the raw
    // View can be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.text_check_logistic, "field 'textCheckLogistic' and method 'onViewClicked'");
    target.textCheckLogistic = Utils.castView(view, R.id.text_check_logistic, "field 'textCheckLogistic'", TextView.class);
    textCheckLogisticView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the clicked view to onViewClicked so its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_confirm_receive, "field 'textConfirmReceive' and method 'onViewClicked'");
    target.textConfirmReceive = Utils.castView(view, R.id.text_confirm_receive, "field 'textConfirmReceive'", TextView.class);
    textConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder' and method 'onViewClicked'");
    target.textCancelOrder = Utils.castView(view, R.id.text_cancel_order, "field 'textCancelOrder'", TextView.class);
    textCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_now, "field 'textPayNow' and method 'onViewClicked'");
    target.textPayNow = Utils.castView(view, R.id.text_pay_now, "field 'textPayNow'", TextView.class);
    textPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRemainTime = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'llRemainTime'", AutoLinearLayout.class);
    // The back view gets only a click listener and no activity field, so only the method is named
    // in the error text.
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
   * Clearing target first means that a second call reaches the exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.statusImg = null;
    target.tvStatus = null;
    target.tvRemainTime = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.goodsRecyclerview = null;
    target.tvGoodsPrice = null;
    target.tvFreight = null;
    target.tvTotalPrice = null;
    target.tvActualPrice = null;
    target.orderId = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvDeliveryTime = null;
    target.llDeliveryTime = null;
    target.tvFinishedTime = null;
    target.llFinishedTime = null;
    target.textCheckLogistic = null;
    target.textConfirmReceive = null;
    target.textCancelOrder = null;
    target.textPayNow = null;
    target.llRemainTime = null;

    // Each listener that the constructor installed is removed, and the stored view reference is
    // dropped.
    textCheckLogisticView.setOnClickListener(null);
    textCheckLogisticView = null;
    textConfirmReceiveView.setOnClickListener(null);
    textConfirmReceiveView = null;
    textCancelOrderView.setOnClickListener(null);
    textCancelOrderView = null;
    textPayNowView.setOnClickListener(null);
    textPayNowView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
