/*
 * Connects GoodsAttrActivity's annotated fields to views found under a source view and sends
 * clicks on the minus, plus, sure and cancel views to its onViewClicked, following ButterKnife's
 * binding pattern. The constructor looks up each required view and casts it to the field's type.
 * unbind later nulls those fields and detaches the click listeners, and it may run only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;

public class GoodsAttrActivity_ViewBinding implements Unbinder {
    private GoodsAttrActivity target;

    @UiThread
    public GoodsAttrActivity_ViewBinding(GoodsAttrActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsAttrActivity_ViewBinding(final GoodsAttrActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // message string names the field in that error.
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.goodsStock = Utils.findRequiredViewAsType(source, R.id.goods_stock, "field 'goodsStock'", TextView.class);
        // Views that have a click handler are first found as plain Views and kept in private
        // fields so unbind can remove their listeners, then cast for the activity field.
        minusImg_View = Utils.findRequiredView(source, R.id.img_minus, "field 'minusImg' and method 'onViewClicked'");
        target.minusImg = Utils.castView(minusImg_View, R.id.img_minus, "field 'minusImg'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked, which dispatches on the view id.
        minusImg_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", EditText.class);
        plusImg_View = Utils.findRequiredView(source, R.id.img_plus, "field 'plusImg' and method 'onViewClicked'");
        target.plusImg = Utils.castView(plusImg_View, R.id.img_plus, "field 'plusImg'", ImageView.class);
        plusImg_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
        target.guigeContainer = Utils.findRequiredViewAsType(source, R.id.guigeContainer, "field 'guigeContainer'", ViewGroup.class);
        target.tvsNum = Utils.findRequiredViewAsType(source, R.id.tvs_num, "field 'tvsNum'", TextView.class);
        target.tvsWarn = Utils.findRequiredViewAsType(source, R.id.tvs_warn, "field 'tvsWarn'", TextView.class);
        sure_View = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(sure_View, R.id.sure, "field 'sure'", Button.class);
        sure_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Cancel has no activity field, only the click binding, so its view is kept just here.
        cancel_View = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancel_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsAttrActivity unbindTarget = this.target;
        if (unbindTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        unbindTarget.goodsImg = null;
        unbindTarget.goodsPrice = null;
        unbindTarget.goodsStock = null;
        unbindTarget.minusImg = null;
        unbindTarget.goodsNum = null;
        unbindTarget.plusImg = null;
        unbindTarget.tvSku = null;
        unbindTarget.guigeContainer = null;
        unbindTarget.tvsNum = null;
        unbindTarget.tvsWarn = null;
        unbindTarget.sure = null;


        minusImg_View.setOnClickListener(null);
        minusImg_View = null;

        plusImg_View.setOnClickListener(null);
        plusImg_View = null;

        sure_View.setOnClickListener(null);
        sure_View = null;

        cancel_View.setOnClickListener(null);
        cancel_View = null;
    }

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View minusImg_View;
    private View plusImg_View;
    private View sure_View;
    private View cancel_View;
}
