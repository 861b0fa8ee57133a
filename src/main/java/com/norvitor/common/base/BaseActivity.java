/*
 * Shared base for the app's screens. onCreate keeps the Application, cast to BaseApplication, in a
 * protected field. showDialog builds a full-size loading dialog around a message and stores it in
 * mLoadingDialog, and cancelDialog later cancels that stored dialog on the UI thread. Toasts go
 * through Tools.
 */
package com.norvitor.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.app.AppCompatActivity;

import com.norvitor.R;
import com.norvitor.ui.tools.Tools;

/**
 * Base of every screen: the loading dialog, short toasts and the application that closes them all.
 */
public class BaseActivity extends AppCompatActivity {
    protected BaseApplication application;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the running Application is a BaseApplication
        // or a subclass of it.
        application = (BaseApplication) getApplication();
    }

    /**
     * Must run on the UI thread, because it inflates views and shows a Dialog. Each call builds a
     * new dialog and replaces the reference that cancelDialog reads.
     */
    public void showDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog, null);
        TextView message = view.findViewById(R.id.text);
        message.setText(msg);
        mLoadingDialog = new Dialog(this, R.style.loading_dialog_style);
        // Cancelable, so the Back key closes the dialog.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }

    /** Safe from any thread, and a no-op when no dialog is showing. */
    public void cancelDialog() {
        // Copied into a final local so that the Runnable, which runs later, cancels the dialog
        // that was current when cancelDialog was called.
        final Dialog dialog = mLoadingDialog;
        if (dialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because the user may already have cancelled
                    // the dialog before the Runnable runs.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
        }
    }

    /** Safe from any thread. */
    public void showShortToast(String msg) {
        Tools.ToastTextThread(this, msg);
    }
}
