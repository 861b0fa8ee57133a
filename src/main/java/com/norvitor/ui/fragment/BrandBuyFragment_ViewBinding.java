/*
 * Binds the seven views of BrandBuyFragment's layout to its annotated fields by id, and clears
 * them again in unbind.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BrandBuyFragment_ViewBinding implements Unbinder {
  private BrandBuyFragment target;

  @UiThread
  public BrandBuyFragment_ViewBinding(BrandBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing or has another
    // type, so a layout without one of these ids fails at bind time.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", AutoLinearLayout.class);
    target.imgBanner1 = Utils.findRequiredViewAsType(source, R.id.img_banner1, "field 'imgBanner1'", ImageView.class);
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", MyRoundLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Nulling the fields lets the views be released, and lets the fragment detect an unbound view
    // by a null field, as the countdown handler does.
    target.tvEndTime = null;
    target.llTop = null;
    target.imgBanner1 = null;
    target.goodslistRecyclerview = null;
    target.topRecyclerView = null;
    target.refreshlayout = null;
    target.layoutImg = null;
  }
}
