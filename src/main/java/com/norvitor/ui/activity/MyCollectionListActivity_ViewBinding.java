/*
 * Connects the collection screen's views to MyCollectionListActivity's fields and sends clicks on
 * the select, edit/done, back and delete views to onViewClicked. The constructor finds each view
 * by id under the source view. Utils throws if a required view is missing or has the wrong type.
 * unbind undoes both the fields and the listeners.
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

/**
 * 我的收藏对应的view_binding
 */

public class MyCollectionListActivity_ViewBinding implements Unbinder {

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private MyCollectionListActivity target;
    private View imgSelectView;
    private View collectSureView;
    private View llBackView;
    private View textDeleteView;

    @UiThread
    public MyCollectionListActivity_ViewBinding(MyCollectionListActivity target) {
        // Searches the whole window's decor view. It therefore has to run after setContentView, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionListActivity_ViewBinding(final MyCollectionListActivity target, View source) {
        this.target = target;

        View view;
        target.listRecyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'listRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
        target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
        imgSelectView = view;
        // Butterknife's debouncing listener ignores a second click on any bound view until a
        // posted reset runs. A double tap therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.collect_sure, "field 'collectSure' and method 'onViewClicked'");
        target.collectSure = Utils.castView(view, R.id.collect_sure, "field 'collectSure'", TextView.class);
        collectSureView = view;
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
        view = Utils.findRequiredView(source, R.id.text_delete, "method 'onViewClicked'");
        textDeleteView = view;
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
        MyCollectionListActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecyclerview = null;
        target.imgSelect = null;
        target.llBottom = null;
        target.collectSure = null;

        // Detaching the listeners stops the views from holding on to the activity through these
        // inner classes.
        imgSelectView.setOnClickListener(null);
        imgSelectView = null;
        collectSureView.setOnClickListener(null);
        collectSureView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        textDeleteView.setOnClickListener(null);
        textDeleteView = null;
    }
}
