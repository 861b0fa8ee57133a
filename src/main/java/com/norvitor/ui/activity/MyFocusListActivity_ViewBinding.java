/*
 * Connects the focus screen's operate button, list and delete button to MyFocusListActivity's
 * fields. Clicks on them, and on the back view, are sent to onViewClicked. The lookups go through
 * Utils, which throws when a required view is missing or has the wrong type. unbind clears the
 * fields and detaches the listeners.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

/**
 * 我的关注对应的view_binding
 */

public class MyFocusListActivity_ViewBinding implements Unbinder {

    private MyFocusListActivity target;
    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View textOperateView;
    private View tvDeleteView;
    private View llBackView;

    @UiThread
    public MyFocusListActivity_ViewBinding(MyFocusListActivity target) {
        // Looks up the views inside the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFocusListActivity_ViewBinding(final MyFocusListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_operate, "field 'textOperate' and method 'onViewClicked'");
        target.textOperate = Utils.castView(view, R.id.text_operate, "field 'textOperate'", TextView.class);
        textOperateView = view;
        // The debouncing listener drops a repeated click until its posted reset runs, so one quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFocusListActivity target = this.target;
        // Calling unbind twice fails here, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textOperate = null;
        target.goodsRecyclerview = null;
        target.tvDelete = null;

        // Removing the listeners stops the views from keeping references to the activity.
        textOperateView.setOnClickListener(null);
        textOperateView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
