/*
 * Connects GoodsDetailActivity to its layout: the constructor finds each view by ID under a root
 * view, casts it to the declared type and stores it in one of the activity's fields. It then puts
 * click listeners on eleven views, and every listener calls target.onViewClicked. This object
 * keeps its own references to those eleven clickable views so that unbind can later detach their
 * listeners. The constructor must run after the activity's content view is set. unbind may run
 * only once; it nulls every bound field and removes every listener added here.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.IdeaScrollView;
import com.norvitor.ui.widget.RollPagerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Holds the clickable view so that unbind can remove its listener; the ten view fields below do
   * the same for their own views.
   */
  private View imgUpToTopView;

  private View llBackView;

  private View rlSelectSkuView;

  private View checkAllCommentsView;

  private View llShareView;

  private View llCollectView;

  private View llAddToShopcartView;

  private View llBuyNowView;

  private View llNormalBuyView;

  private View llGroupsBuyView;

  private View llServiceView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the window can be
    // found. If this is called before the activity's layout is inflated, the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener, so the view can be stored
    // and wired up without a second lookup.
    View view;
    // Each findRequiredViewAsType call throws an IllegalStateException when the ID is missing
    // under source or the view has another type, and the quoted description names the field in the
    // error. A layout change that drops or retypes any of these IDs therefore crashes the activity
    // at bind time instead of leaving a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", RollPagerView.class);
    target.GoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'GoodsTitleTv'", TextView.class);
    target.NewPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'NewPriceTv'", TextView.class);
    target.OldPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'OldPriceTv'", TextView.class);
    target.SaleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'SaleCountTv'", TextView.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", IdeaScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", AutoRelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", AutoLinearLayout.class);
    target.LLGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'LLGoods'", AutoLinearLayout.class);
    target.LLComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'LLComments'", AutoLinearLayout.class);
    target.LLDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'LLDetail'", AutoLinearLayout.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", AutoLinearLayout.class);
    target.textEmptyComment = Utils.findRequiredViewAsType(source, R.id.text_empty_comment, "field 'textEmptyComment'", TextView.class);
    // The img_up_to_top view is both a field and a click source. It is looked up once without a
    // type, then cast with castView, which fails the same way as the typed lookup if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_up_to_top, "field 'imgUpToTop' and method 'onViewClicked'");
    target.imgUpToTop = Utils.castView(view, R.id.img_up_to_top, "field 'imgUpToTop'", ImageView.class);
    imgUpToTopView = view;
    // ButterKnife's debouncing listener drops a click on any debounced view that arrives before
    // the main thread has run the re-enable step posted by the previous click. Rapid taps
    // therefore reach onViewClicked only once, and the activity tells the sources apart by the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More plain field lookups; none of these views gets a listener here.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", AutoLinearLayout.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.llGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_buy, "field 'llGroupBuy'", AutoLinearLayout.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    // This view and the nine after it are click sources only. No activity field receives them, so
    // the reference kept in this object is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    view = Utils.findRequiredView(source, R.id.check_all_comments, "method 'onViewClicked'");
    checkAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_to_shopcart, "method 'onViewClicked'");
    llAddToShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_now, "method 'onViewClicked'");
    llBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normal_buy, "method 'onViewClicked'");
    llNormalBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groups_buy, "method 'onViewClicked'");
    llGroupsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    llServiceView = view;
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
    GoodsDetailActivity target = this.target;
    // A second call fails at once instead of clearing fields on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if the
    // clearing below throws.
    this.target = null;

    // Dropping each field stops the activity from holding on to its old views; the order of these
    // assignments does not matter.
    target.viewPager = null;
    target.GoodsTitleTv = null;
    target.NewPriceTv = null;
    target.OldPriceTv = null;
    target.SaleCountTv = null;
    target.wvDetail = null;
    target.ideaScrollView = null;
    target.header = null;
    target.radioGroup = null;
    target.headerParent = null;
    target.LLGoods = null;
    target.LLComments = null;
    target.LLDetail = null;
    target.totalComments = null;
    target.llComment = null;
    target.textEmptyComment = null;
    target.imgUpToTop = null;
    target.tvAddress = null;
    target.tvSku = null;
    target.llNormal = null;
    target.tvNormalPrice = null;
    target.tvGroupPrice = null;
    target.llGroupBuy = null;
    target.imgCollect = null;
    target.tvMark = null;
    target.userHeader = null;
    target.userName = null;
    target.commentContent = null;
    target.tv2 = null;
    target.tvFreight = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the final target parameter and so the activity. The stored field is then cleared as well.
    imgUpToTopView.setOnClickListener(null);
    imgUpToTopView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlSelectSkuView.setOnClickListener(null);
    rlSelectSkuView = null;
    checkAllCommentsView.setOnClickListener(null);
    checkAllCommentsView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llAddToShopcartView.setOnClickListener(null);
    llAddToShopcartView = null;
    llBuyNowView.setOnClickListener(null);
    llBuyNowView = null;
    llNormalBuyView.setOnClickListener(null);
    llNormalBuyView = null;
    llGroupsBuyView.setOnClickListener(null);
    llGroupsBuyView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
  }
}
