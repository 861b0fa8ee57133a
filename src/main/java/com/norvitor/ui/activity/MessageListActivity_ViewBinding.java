/*
 * Binds MessageListActivity's two header bars and its pager by id from the source view, and routes
 * clicks on the back button and the two header containers through debouncing listeners to
 * onViewClicked. unbind clears the activity's fields, detaches the three listeners and throws if
 * called a second time.
 */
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

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View messageBackView;
    private View llLogisticView;
    private View llNotifyView;

    /**
     * The decor view is the root, so setContentView must have run first, as it does in
     * MessageListActivity.onCreate.
     */
    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the id is missing from source or the
        // view is not of the given type.
        target.notifyBar = Utils.findRequiredViewAsType(source, R.id.notify_bar, "field 'notifyBar'", TextView.class);
        target.logisticBar = Utils.findRequiredViewAsType(source, R.id.logistic_bar, "field 'logisticBar'", TextView.class);
        target.messagePager = Utils.findRequiredViewAsType(source, R.id.message_pager, "field 'messagePager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.message_back, "method 'onViewClicked'");
        messageBackView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logistic, "method 'onViewClicked'");
        llLogisticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
        llNotifyView = view;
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
        // A null target means unbind already ran; the second call fails rather than touching views
        // that were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyBar = null;
        target.logisticBar = null;
        target.messagePager = null;

        // Detach each listener before dropping the reference so these views no longer call into
        // the activity.
        messageBackView.setOnClickListener(null);
        messageBackView = null;
        llLogisticView.setOnClickListener(null);
        llLogisticView = null;
        llNotifyView.setOnClickListener(null);
        llNotifyView = null;
    }
}
