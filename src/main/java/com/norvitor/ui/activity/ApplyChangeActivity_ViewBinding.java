/*
 * Wires ApplyChangeActivity's fourteen view fields to views by id, and sends clicks on five views
 * (back, reason, SKU, address and submit) to its onViewClicked, which tells them apart by view id.
 * The five clickable views are kept in fields so unbind can detach their listeners. unbind also
 * clears every field and the target, so it can run only once per binding.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.MyRoundLayout;

public class ApplyChangeActivity_ViewBinding implements Unbinder {
  private ApplyChangeActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other four view fields work the same
   * way.
   */
  private View llBackView;

  private View rlSelectReasonView;

  private View rlSelectSkuView;

  private View rlSelectAddressView;

  private View tvSubmitView;

  @UiThread
  public ApplyChangeActivity_ViewBinding(ApplyChangeActivity target) {
    // Searches the activity's decor view, so setContentView must run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyChangeActivity_ViewBinding(final ApplyChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the layout lacks the id or the view has another
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);
    target.textSku = Utils.findRequiredViewAsType(source, R.id.text_sku, "field 'textSku'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.albumRv = Utils.findRequiredViewAsType(source, R.id.album_rv, "field 'albumRv'", RecyclerView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", MyRoundLayout.class);
    // Click targets are looked up as plain views; the description names the method for a lookup
    // error.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_reason, "method 'onViewClicked'");
    rlSelectReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_sku, "method 'onViewClicked'");
    rlSelectSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onViewClicked'");
    rlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    ApplyChangeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgGoods = null;
    target.textGoodsName = null;
    target.textSku = null;
    target.textPrice = null;
    target.textNum = null;
    target.tvReason = null;
    target.tvSku = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.editRemark = null;
    target.albumRv = null;
    target.layoutImg = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlSelectReasonView.setOnClickListener(null);
    rlSelectReasonView = null;
    rlSelectSkuView.setOnClickListener(null);
    rlSelectSkuView = null;
    rlSelectAddressView.setOnClickListener(null);
    rlSelectAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
