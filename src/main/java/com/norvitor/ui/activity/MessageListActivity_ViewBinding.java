package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

/**
 * Fills MessageListActivity's three view fields and routes the back, logistics and notice taps to
 * onViewClicked.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View view2131231170;
    private View view2131231092;
    private View view2131231103;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        target.notifyBar = Utils.findRequiredViewAsType(source, R.id.notify_bar, "field 'notifyBar'", TextView.class);
        target.logisticBar = Utils.findRequiredViewAsType(source, R.id.logistic_bar, "field 'logisticBar'", TextView.class);
        target.messagePager = Utils.findRequiredViewAsType(source, R.id.message_pager, "field 'messagePager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.message_back, "method 'onViewClicked'");
        // Kept so unbind can remove this listener.
        view2131231170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logistic, "method 'onViewClicked'");
        view2131231092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
        view2131231103 = view;
        // Debounced: a second tap before the main-thread reset is ignored.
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
        MessageListActivity target = this.target;
        // Bindings can be cleared only once. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyBar = null;
        target.logisticBar = null;
        target.messagePager = null;

        // Detaching listeners releases the activity reference held by each anonymous listener.
        view2131231170.setOnClickListener(null);
        view2131231170 = null;
        view2131231092.setOnClickListener(null);
        view2131231092 = null;
        view2131231103.setOnClickListener(null);
        view2131231103 = null;
    }
}
