/*
 * Builds a prompt dialog with a message line and two text buttons from values gathered in a
 * Builder. The setters only store text and listeners and return the builder for chaining; create
 * inflates dialog_custom, fills its three views and wires each button to call its listener with
 * the dialog.
 */
package com.norvitor.ui.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norvitor.R;

/**
 * 自定义提示框：一段提示文字和确定、取消两个按钮。
 */
public class CustomDialog extends Dialog {

    /**
     * Called by Builder.create with the builder's context.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Collects the message and both buttons; create builds the dialog from them. Each button hands
     * the dialog and its DialogInterface.BUTTON_* constant to its listener, which closes it.
     */
    public static class Builder {
        /**
         * Passed to the dialog and to LayoutInflater in create.
         */
        private Context context;
        /**
         * All null until the matching setter runs; create copies the text into the views at that
         * moment.
         */
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Read when a button is clicked, not when create runs, so a later setPositiveButton on the
         * same builder changes what an already created dialog calls.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // final so the two click listeners below can capture it and pass it on as the
            // DialogInterface.
            final CustomDialog dialog = new CustomDialog(context);
            // The title bar is removed before setContentView, which is the only point where it can be.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.setContentView(layout);

            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            TextView positive = (TextView) layout.findViewById(R.id.dialog_positive);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negative = (TextView) layout.findViewById(R.id.dialog_negative);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Each call returns a new dialog that has not been shown, so one builder can produce
            // several.
            return dialog;
        }
    }
}
