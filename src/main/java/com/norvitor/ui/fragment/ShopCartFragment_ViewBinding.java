/*
 * Connects ShopCartFragment to its layout: each required view is looked up by id in the inflated
 * root and stored in the matching fragment field. Five views get click listeners, and each
 * listener forwards to onViewClicked, which tells them apart by view id. The clickable views are
 * kept in private fields so that unbind can detach their listeners. unbind nulls the target, the
 * fragment fields and the listeners, and a second call throws.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShopCartFragment target;

  private View textCaculateView;

  private View textDeleteView;

  private View textOperateView;

  private View llBackView;

  private View imgSelectView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field the view is bound to; a missing view or a view of the
    // wrong type ends binding with an exception.
    target.textSum = Utils.findRequiredViewAsType(source, R.id.text_sum, "field 'textSum'", TextView.class);
    target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'", RecyclerView.class);
    // Views that are both fields and click targets are found once, cast for the field, and kept so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.text_caculate, "field 'textCaculate' and method 'onViewClicked'");
    target.textCaculate = Utils.castView(view, R.id.text_caculate, "field 'textCaculate'", TextView.class);
    textCaculateView = view;
    // Each click goes to doClick, which passes the clicked view on so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "field 'textDelete' and method 'onViewClicked'");
    target.textDelete = Utils.castView(view, R.id.text_delete, "field 'textDelete'", TextView.class);
    textDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", AutoLinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.text_operate, "field 'textOperate' and method 'onViewClicked'");
    target.textOperate = Utils.castView(view, R.id.text_operate, "field 'textOperate'", TextView.class);
    textOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", AutoLinearLayout.class);
    // ll_back and img_select get listeners but no fields; the fragment finds img_select itself.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select, "method 'onViewClicked'");
    imgSelectView = view;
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
    ShopCartFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSum = null;
    target.goodsRecyclerview = null;
    target.textCaculate = null;
    target.textDelete = null;
    target.llEmpty = null;
    target.llBottom = null;
    target.viewBottom = null;
    target.textOperate = null;
    target.llTotal = null;

    // Detaching each listener removes its reference to the fragment, so these views no longer call
    // into it.
    textCaculateView.setOnClickListener(null);
    textCaculateView = null;
    textDeleteView.setOnClickListener(null);
    textDeleteView = null;
    textOperateView.setOnClickListener(null);
    textOperateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
  }
}
