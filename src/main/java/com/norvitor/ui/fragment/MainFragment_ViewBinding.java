/*
 * Binds MainFragment's view fields to views looked up by ID in an inflated layout, and sends
 * clicks on six views to the fragment's one onViewClicked handler. The constructor finds each
 * required view, casts it to the field's type and assigns it. It also keeps each clickable view in
 * a private field here. unbind nulls every fragment field, removes those six listeners and clears
 * the target, so a second call throws. The constructor must run before the fragment reads any
 * bound field, and each binding can be unbound only once.
 */
package com.norvitor.ui.fragment;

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
import com.norvitor.ui.tools.FlyBanner;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null by unbind, and a null value marks the bindings as
   * already cleared.
   */
  private MainFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. The ll_location,
   * ll_search, img_message and main_search views have no fragment field, so these fields are the
   * only references to them.
   */
  private View imgSelectView;

  private View companyMoreView;

  private View llLocationView;

  private View llSearchView;

  private View imgMessageView;

  private View mainSearchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", AutoLinearLayout.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // img_select is both a field and a click source. It is found once as a plain View, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    imgSelectView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of taps is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same handler, so the fragment must tell the sources apart
        // by p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.vpBannner = Utils.findRequiredViewAsType(source, R.id.vp_bannner, "field 'vpBannner'", FlyBanner.class);
    target.favoriteRecyclerview = Utils.findRequiredViewAsType(source, R.id.favorite_recyclerview, "field 'favoriteRecyclerview'", RecyclerView.class);
    target.cateRecycleview = Utils.findRequiredViewAsType(source, R.id.cate_recycleview, "field 'cateRecycleview'", RecyclerView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.layoutImg2 = Utils.findRequiredViewAsType(source, R.id.layout_img2, "field 'layoutImg2'", MyRoundLayout.class);
    target.layoutImg4 = Utils.findRequiredViewAsType(source, R.id.layout_img4, "field 'layoutImg4'", MyRoundLayout.class);
    target.layoutImg5 = Utils.findRequiredViewAsType(source, R.id.layout_img5, "field 'layoutImg5'", MyRoundLayout.class);
    target.layoutImg3 = Utils.findRequiredViewAsType(source, R.id.layout_img3, "field 'layoutImg3'", MyRoundLayout.class);
    target.layoutImg6 = Utils.findRequiredViewAsType(source, R.id.layout_img6, "field 'layoutImg6'", MyRoundLayout.class);
    target.companyBrief = Utils.findRequiredViewAsType(source, R.id.company_brief, "field 'companyBrief'", RecyclerView.class);
    target.companyTeam = Utils.findRequiredViewAsType(source, R.id.company_team, "field 'companyTeam'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.company_more, "field 'companyMore' and method 'onViewClicked'");
    target.companyMore = Utils.castView(view, R.id.company_more, "field 'companyMore'", TextView.class);
    companyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textImg2 = Utils.findRequiredViewAsType(source, R.id.text_img2, "field 'textImg2'", TextView.class);
    target.textImg4 = Utils.findRequiredViewAsType(source, R.id.text_img4, "field 'textImg4'", TextView.class);
    target.textImg5 = Utils.findRequiredViewAsType(source, R.id.text_img5, "field 'textImg5'", TextView.class);
    target.textImg3 = Utils.findRequiredViewAsType(source, R.id.text_img3, "field 'textImg3'", TextView.class);
    target.textImg6 = Utils.findRequiredViewAsType(source, R.id.text_img6, "field 'textImg6'", TextView.class);
    // This view and the three after it are bound only for clicks; nothing is assigned on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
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
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onViewClicked'");
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_search, "method 'onViewClicked'");
    mainSearchView = view;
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
    MainFragment target = this.target;
    // A second unbind call, or one after the binding was cleared, fails here instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.llTop = null;
    target.imgLocation = null;
    target.title = null;
    target.imgSelect = null;
    target.imgSearch = null;
    target.vpBannner = null;
    target.favoriteRecyclerview = null;
    target.cateRecycleview = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.layoutImg2 = null;
    target.layoutImg4 = null;
    target.layoutImg5 = null;
    target.layoutImg3 = null;
    target.layoutImg6 = null;
    target.companyBrief = null;
    target.companyTeam = null;
    target.companyMore = null;
    target.textImg2 = null;
    target.textImg4 = null;
    target.textImg5 = null;
    target.textImg3 = null;
    target.textImg6 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target, so the views no longer hold the fragment.
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    companyMoreView.setOnClickListener(null);
    companyMoreView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
  }
}
