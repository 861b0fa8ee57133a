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

/**
 * Binds the views and click handlers of GoodsListActivity; unbind() may run only once, since a
 * second call throws.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View view7fd5;

  private View view7fe3;

  private View view7f4e;

  private View view7f9d;

  private View view7f42;

  private View view7f40;

  private View view7efc;

  /**
   * Binds against the activity's decor view, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    view7fd5 = view;
    // Every clickable view routes to the single onViewClicked, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_up_to_top, "field 'imgUpToTop' and method 'onViewClicked'");
    target.imgUpToTop = Utils.castView(view, R.id.img_up_to_top, "field 'imgUpToTop'", ImageView.class);
    view7fe3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title, "field 'titleTv'", TextView.class);
    view7f4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", AutoLinearLayout.class);
    // img_back, ll_price, ll_comment and ll_search have no field, so these saved references are
    // the only handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view7f42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view7f40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view7efc = view;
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
    GoodsListActivity target = this.target;
    // A second unbind() fails here instead of working on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSale = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.tvComment = null;
    target.imgComment = null;
    target.goodslistRecyclerview = null;
    target.imgUpToTop = null;
    target.titleTv = null;
    target.llSelect = null;

    // Detaching the listeners drops the anonymous listeners, and with them their captured
    // reference to the activity.
    view7fd5.setOnClickListener(null);
    view7fd5 = null;
    view7fe3.setOnClickListener(null);
    view7fe3 = null;
    view7f4e.setOnClickListener(null);
    view7f4e = null;
    view7f9d.setOnClickListener(null);
    view7f9d = null;
    view7f42.setOnClickListener(null);
    view7f42 = null;
    view7f40.setOnClickListener(null);
    view7f40 = null;
    view7efc.setOnClickListener(null);
    view7efc = null;
  }
}
