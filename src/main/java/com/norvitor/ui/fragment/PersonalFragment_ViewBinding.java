/*
 * Connects a PersonalFragment to its inflated layout through ButterKnife. The constructor looks up
 * nine views and stores them in the fragment's fields. It also attaches click listeners to sixteen
 * views, and each of them forwards to the single target.onViewClicked, so that method must tell
 * the views apart by the View it receives. The clickable views are kept in this object's own
 * fields only so unbind can detach their listeners later. unbind must run once; after it, the
 * fragment's view fields are null and clicks no longer reach it.
 */
package com.norvitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private PersonalFragment target;
    /**
     * Kept so unbind can remove the listener. The header image is the one view that is both stored
     * in the fragment and clickable.
     */
    private View imgHeaderView;
    private View llSettingView;
    private View llAllOrderView;
    private View llWaitToPayView;
    private View llWaitToDeliveryView;
    private View llWaitToReceiveView;
    private View llWaitToCommentView;
    private View llToChangeView;
    private View llTeamManageView;
    private View llMoneyCenterView;
    private View llMyBalanceView;
    private View llMyGroupBuyView;
    private View llMyCollectionView;
    private View llAddressManageView;
    private View llInviteFriendView;
    private View llServiceCenterView;

    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds ButterKnife's error message if the id is absent from
        // source, which makes binding fail right here instead of later with a null view.
        view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the field name if the
        // layout holds another type there.
        target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
        imgHeaderView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // the main thread, so a quick double tap calls onViewClicked once. Its enabled flag is
        // shared, so a tap on another bound view in that same window is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the fragment can branch on its id; every listener
                // below passes it the same way.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and stored on the fragment with no
        // listener, so unbind only nulls these fields.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
        target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
        target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
        target.tvWaitDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_delivery_num, "field 'tvWaitDeliveryNum'", TextView.class);
        target.tvWaitReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_num, "field 'tvWaitReceiveNum'", TextView.class);
        target.tvWaitAppraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_appraise_num, "field 'tvWaitAppraiseNum'", TextView.class);
        target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
        // From here on the views are click targets only. The fragment gets no field for them, and
        // the local variable is reused for each one.
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        llSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
        llAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_to_pay, "method 'onViewClicked'");
        llWaitToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_to_delivery, "method 'onViewClicked'");
        llWaitToDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_to_receive, "method 'onViewClicked'");
        llWaitToReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_to_comment, "method 'onViewClicked'");
        llWaitToCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_change, "method 'onViewClicked'");
        llToChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_team_manage, "method 'onViewClicked'");
        llTeamManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money_center, "method 'onViewClicked'");
        llMoneyCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'onViewClicked'");
        llMyBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_group_buy, "method 'onViewClicked'");
        llMyGroupBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onViewClicked'");
        llMyCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_manage, "method 'onViewClicked'");
        llAddressManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onViewClicked'");
        llInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last of the fifteen click-only views. Adding another means a new field, a listener
        // block here, and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_service_center, "method 'onViewClicked'");
        llServiceCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call through to it; it releases the fragment so that
     * neither the views nor their listeners refer to it.
     */
    @CallSuper
    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        // Calling unbind twice throws here, before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means the check above catches any repeat call, even though the
        // rest of the method still works through the local copy.
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them must
        // not run once the view is gone.
        target.imgHeader = null;
        target.tvName = null;
        target.imgLevel = null;
        target.imgAd = null;
        target.tvWaitPayNum = null;
        target.tvWaitDeliveryNum = null;
        target.tvWaitReceiveNum = null;
        target.tvWaitAppraiseNum = null;
        target.levelName = null;

        // Each listener captures the fragment, so it is removed before the reference is dropped.
        // Otherwise a view that outlives this binding would keep the fragment reachable and could
        // still call onViewClicked on it.
        imgHeaderView.setOnClickListener(null);
        imgHeaderView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llAllOrderView.setOnClickListener(null);
        llAllOrderView = null;
        llWaitToPayView.setOnClickListener(null);
        llWaitToPayView = null;
        llWaitToDeliveryView.setOnClickListener(null);
        llWaitToDeliveryView = null;
        llWaitToReceiveView.setOnClickListener(null);
        llWaitToReceiveView = null;
        llWaitToCommentView.setOnClickListener(null);
        llWaitToCommentView = null;
        llToChangeView.setOnClickListener(null);
        llToChangeView = null;
        llTeamManageView.setOnClickListener(null);
        llTeamManageView = null;
        llMoneyCenterView.setOnClickListener(null);
        llMoneyCenterView = null;
        llMyBalanceView.setOnClickListener(null);
        llMyBalanceView = null;
        llMyGroupBuyView.setOnClickListener(null);
        llMyGroupBuyView = null;
        llMyCollectionView.setOnClickListener(null);
        llMyCollectionView = null;
        llAddressManageView.setOnClickListener(null);
        llAddressManageView = null;
        llInviteFriendView.setOnClickListener(null);
        llInviteFriendView = null;
        llServiceCenterView.setOnClickListener(null);
        llServiceCenterView = null;
    }
}
