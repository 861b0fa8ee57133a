/*
 * Binds InvestActivity's five view fields and routes clicks on three views to its onViewClicked.
 * The constructor finds each view under the root and attaches a debouncing listener. unbind()
 * nulls the fields, detaches the listeners and may run only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class InvestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second call throws.
   */
  private InvestActivity target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private View llBackView;

  private View llTypeSelectView;

  private View tvNextView;

  @UiThread
  public InvestActivity_ViewBinding(InvestActivity target) {
    // The decor view root requires setContentView to have run first, as InvestActivity.onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestActivity_ViewBinding(final InvestActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Found without a type cast since only a click listener is attached; the string names the
    // target method in the missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next main-thread
    // frame after one is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_select, "method 'onViewClicked'");
    llTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    InvestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgBank = null;
    target.tvType = null;
    target.editMoney = null;
    target.tvName = null;

    // Removing the listeners drops their reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llTypeSelectView.setOnClickListener(null);
    llTypeSelectView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
