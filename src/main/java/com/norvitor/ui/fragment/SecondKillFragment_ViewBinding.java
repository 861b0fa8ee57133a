/*
 * Connects a SecondKillFragment to its inflated layout. The constructor finds seven views by id,
 * checks each one's type and stores it in the fragment's matching field, and unbind nulls those
 * fields once. No listeners are attached, so release needs no extra view references.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SecondKillFragment_ViewBinding implements Unbinder {
    private SecondKillFragment target;

    @UiThread
    public SecondKillFragment_ViewBinding(SecondKillFragment target, View source) {
        this.target = target;

        target.secondKillRecyclerview = Utils.findRequiredViewAsType(source, R.id.second_kill_recyclerview, "field 'secondKillRecyclerview'", RecyclerView.class);
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        target.goodslistRecyclerview = Utils.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'goodslistRecyclerview'", RecyclerView.class);
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", AutoLinearLayout.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", MyRoundLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SecondKillFragment target = this.target;
        // A second unbind throws here; the fragment's onDestroyView calls it once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.secondKillRecyclerview = null;
        target.imgBanner = null;
        target.goodslistRecyclerview = null;
        target.llTopView = null;
        target.refreshlayout = null;
        target.topRecyclerView = null;
        target.layoutImg = null;
    }
}
