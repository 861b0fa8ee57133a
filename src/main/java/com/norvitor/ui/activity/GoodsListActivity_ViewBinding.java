/*
 * Binds the goods-list screen's views into a GoodsListActivity and wires its clickable views, then
 * undoes both on unbind. The constructor looks up each view by id under a root view and writes it
 * into the activity's fields. For the seven clickable views it installs a debouncing listener that
 * forwards to the activity's single onViewClicked, which tells them apart by the view passed in.
 * Those seven views are also kept in fields here so unbind can detach their listeners. unbind may
 * run only once per instance, after the constructor has finished.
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

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other six View fields below
   * serve the same purpose.
   */
  private View tvSaleView;

  private View imgUpToTopView;

  private View titleView;

  private View imgBackView;

  private View llPriceView;

  private View llCommentView;

  private View llSearchView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleView = view;
    // The debouncing listener filters rapid repeated clicks before doClick hands the clicked view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast to their type in one step.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_up_to_top, "field 'imgUpToTop' and method 'onViewClicked'");
    target.imgUpToTop = Utils.castView(view, R.id.img_up_to_top, "field 'imgUpToTop'", ImageView.class);
    imgUpToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title, "field 'titleTv'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", AutoLinearLayout.class);
    // This view is only a click target, so no activity field receives it, only the local listener
    // field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of clearing everything again.
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that still uses a bound view meets a null
    // reference.
    target.tvSale = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.tvComment = null;
    target.imgComment = null;
    target.goodslistRecyclerview = null;
    target.imgUpToTop = null;
    target.titleTv = null;
    target.llSelect = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    imgUpToTopView.setOnClickListener(null);
    imgUpToTopView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
