/*
 * Looks up team_recycleriew in the inflated layout and stores it in the fragment's field; unbind
 * clears that field and throws if the bindings were already cleared.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  @UiThread
  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    target.teamRecycleriew = Utils.findRequiredViewAsType(source, R.id.team_recycleriew, "field 'teamRecycleriew'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamRecycleriew = null;
  }
}
