/*
 * Connects CompanyDetailActivity's fields and onClick handler to its layout. The back button and
 * both tab containers are stored in fields and also forward their clicks to onClick. The two bars
 * and the pager are only stored. unbind nulls every field, removes the three listeners and can run
 * only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  private View companyBackView;

  private View llCompanyView;

  private View llTeamView;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // The decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once, then cast to the field's type.
    // The cast throws, naming the field, if the view has another type.
    view = Utils.findRequiredView(source, R.id.company_back, "field 'companyBack' and method 'onClick'");
    target.companyBack = Utils.castView(view, R.id.company_back, "field 'companyBack'", ImageView.class);
    // Kept only so that unbind can remove this listener.
    companyBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bars take no clicks, so they are only found and typed.
    target.companyBar = Utils.findRequiredViewAsType(source, R.id.company_bar, "field 'companyBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", AutoLinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamBar = Utils.findRequiredViewAsType(source, R.id.team_bar, "field 'teamBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onClick'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", AutoLinearLayout.class);
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound last. It is used in initDate only after ButterKnife.bind has run.
    target.companyViewpager = Utils.findRequiredViewAsType(source, R.id.company_viewpager, "field 'companyViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyBack = null;
    target.companyBar = null;
    target.llCompany = null;
    target.teamBar = null;
    target.llTeam = null;
    target.companyViewpager = null;

    // Removing each listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    companyBackView.setOnClickListener(null);
    companyBackView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
  }
}
