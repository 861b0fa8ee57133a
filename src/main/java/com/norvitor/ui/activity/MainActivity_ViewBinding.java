/*
 * Connects MainActivity's view fields and tab clicks to its layout and undoes that in unbind. The
 * constructor finds each view by id under the source view and assigns it to the activity's
 * package-private fields, then attaches a debouncing click listener to each of the five tab
 * containers that forwards the click to OnViewClicked. Each clickable view is also held in a field
 * here so unbind can remove its listener; unbind may run only once.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.R;
import com.norvitor.ui.widget.NoScrollViewPager;
import com.zhy.autolayout.AutoFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View llHomepagerView;
    private View llMallView;
    private View rlTvLiveView;
    private View llSocialContactView;
    private View llPersonalView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set with
     * setContentView, as MainActivity does before binding.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent from source or the view is of another type, so a layout that drops one of these
        // ids fails at bind time instead of leaving a null field.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AutoFrameLayout.class);
        target.imgHomepager = Utils.findRequiredViewAsType(source, R.id.img_homepager, "field 'imgHomepager'", ImageView.class);
        target.textHomepager = Utils.findRequiredViewAsType(source, R.id.text_homepager, "field 'textHomepager'", TextView.class);
        target.imgSocialContact = Utils.findRequiredViewAsType(source, R.id.img_social_contact, "field 'imgSocialContact'", ImageView.class);
        target.textSocialContact = Utils.findRequiredViewAsType(source, R.id.text_social_contact, "field 'textSocialContact'", TextView.class);
        target.imgMall = Utils.findRequiredViewAsType(source, R.id.img_mall, "field 'imgMall'", ImageView.class);
        target.textMall = Utils.findRequiredViewAsType(source, R.id.text_mall, "field 'textMall'", TextView.class);
        target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
        target.textPersonal = Utils.findRequiredViewAsType(source, R.id.text_personal, "field 'textPersonal'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.imgHomemesage = Utils.findRequiredViewAsType(source, R.id.img_homemesage, "field 'imgHomemesage'", ImageView.class);
        target.textHomemessage = Utils.findRequiredViewAsType(source, R.id.text_homemessage, "field 'textHomemessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_homepager, "method 'OnViewClicked'");
        llHomepagerView = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click from any
        // such listener is still being handled, so a fast double tap gives one OnViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mall, "method 'OnViewClicked'");
        llMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tv_live, "method 'OnViewClicked'");
        rlTvLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_social_contact, "method 'OnViewClicked'");
        llSocialContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal, "method 'OnViewClicked'");
        llPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws, and it is
        // cleared before the fields so the binding counts as released from here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.imgHomepager = null;
        target.textHomepager = null;
        target.imgSocialContact = null;
        target.textSocialContact = null;
        target.imgMall = null;
        target.textMall = null;
        target.imgPersonal = null;
        target.textPersonal = null;
        target.viewPager = null;
        target.imgHomemesage = null;
        target.textHomemessage = null;

        // Removing the listeners stops the tab views from calling back into the activity even if
        // the views outlive this binding.
        llHomepagerView.setOnClickListener(null);
        llHomepagerView = null;
        llMallView.setOnClickListener(null);
        llMallView = null;
        rlTvLiveView.setOnClickListener(null);
        rlTvLiveView = null;
        llSocialContactView.setOnClickListener(null);
        llSocialContactView = null;
        llPersonalView.setOnClickListener(null);
        llPersonalView = null;
    }
}
