/*
 * Binds CompanyFragment's title, content and image grid views to its fields by id, and nulls them
 * in unbind so the views can be released.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  @UiThread
  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    this.target = target;

    // Each of the three lookups throws when its view is missing or of another type, naming the
    // field in the message.
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.companyContent = Utils.findRequiredViewAsType(source, R.id.company_content, "field 'companyContent'", TextView.class);
    target.companyRecyclerview = Utils.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'companyRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTitle = null;
    target.companyContent = null;
    target.companyRecyclerview = null;
  }
}
