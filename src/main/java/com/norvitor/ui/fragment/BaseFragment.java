/*
 * Base for fragments that wait to load until they are shown. setUserVisibleHint records visibility
 * in isVisible and calls onVisible or onInvisible, and onVisible calls the subclass's lazyLoad.
 * Subclasses also share a cancelable loading dialog through showDialog and cancelDialog, which
 * both use one field.
 */
package com.norvitor.ui.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.R;

public abstract class BaseFragment extends Fragment {
    // 是否可见
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through the getter after the super call, so isVisible matches the
        // value the superclass stored.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    // 可见
    protected void onVisible() {
        lazyLoad();
    }

    // 延迟加载
    protected abstract void lazyLoad();

    // 不可见
    protected void onInvisible() {
    }

    private Dialog mLoadingDialog;

    /**
     * Builds a new dialog with the given message on each call and keeps only the latest one in
     * mLoadingDialog, which is the one cancelDialog closes.
     */
    public void showDialog(String msg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_dialog, null);
        TextView messgae = view.findViewById(R.id.text);
        messgae.setText(msg);
        mLoadingDialog = new Dialog(getActivity(), R.style.loading_dialog_style);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }
    public void cancelDialog() {
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.cancel();
        }
    }
}
