/*
 * Binds GroupBuyDetailActivity's views and click handlers, and undoes both on unbind. The
 * constructor looks up each view by id under the window's decor view or a given root and writes it
 * into the activity's fields. It then sets debouncing listeners on the back button, the
 * tv_more_group_buy button and two navigation buttons; each forwards to OnViewClicked, which
 * switches on the clicked view's id. The four clicked views are kept here so unbind can detach
 * their listeners. unbind also clears the activity's fields and throws if it runs twice.
 */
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
import com.zhy.autolayout.AutoLinearLayout;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  private GroupBuyDetailActivity target;

  /**
   * Held only so unbind can remove its listener; llBackView, tvGroupBuyView and tvMyGroupBuyView
   * are kept for the same reason.
   */
  private View tvMoreGroupBuyView;

  private View llBackView;

  private View tvGroupBuyView;

  private View tvMyGroupBuyView;

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(final GroupBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);
    target.textSku = Utils.findRequiredViewAsType(source, R.id.text_sku, "field 'textSku'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgHeader1 = Utils.findRequiredViewAsType(source, R.id.img_header1, "field 'imgHeader1'", ImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imgHeader2'", ImageView.class);
    target.imgHeader3 = Utils.findRequiredViewAsType(source, R.id.img_header3, "field 'imgHeader3'", ImageView.class);
    target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
    // This view is both a field, whose text setView changes, and a click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_more_group_buy, "field 'tvMoreGroupBuy' and method 'OnViewClicked'");
    target.tvMoreGroupBuy = Utils.castView(view, R.id.tv_more_group_buy, "field 'tvMoreGroupBuy'", TextView.class);
    tvMoreGroupBuyView = view;
    // Clicks reach OnViewClicked, which reads the loaded state and goods to choose between sharing
    // and the main screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", AutoLinearLayout.class);
    target.hoursTv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'hoursTv'", TextView.class);
    target.minutesTv = Utils.findRequiredViewAsType(source, R.id.minutes_tv, "field 'minutesTv'", TextView.class);
    target.secondsTv = Utils.findRequiredViewAsType(source, R.id.seconds_tv, "field 'secondsTv'", TextView.class);
    target.llRemainTime = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'llRemainTime'", AutoLinearLayout.class);
    // Back, tv_group_buy and tv_my_group_buy are click targets only, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "method 'OnViewClicked'");
    tvGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_group_buy, "method 'OnViewClicked'");
    tvMyGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDetailActivity target = this.target;
    // Copying target and then nulling the field makes a repeated unbind throw rather than clear
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that touches these fields after this point meets null.
    target.titleTv = null;
    target.imgGoods = null;
    target.textGoodsName = null;
    target.textSku = null;
    target.textPrice = null;
    target.textNum = null;
    target.tvTotal = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.imgHeader1 = null;
    target.imgHeader2 = null;
    target.imgHeader3 = null;
    target.tvFailure = null;
    target.tvMoreGroupBuy = null;
    target.llStatus = null;
    target.hoursTv = null;
    target.minutesTv = null;
    target.secondsTv = null;
    target.llRemainTime = null;

    // Removing each listener drops that listener's reference to the activity.
    tvMoreGroupBuyView.setOnClickListener(null);
    tvMoreGroupBuyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvGroupBuyView.setOnClickListener(null);
    tvGroupBuyView = null;
    tvMyGroupBuyView.setOnClickListener(null);
    tvMyGroupBuyView = null;
  }
}
