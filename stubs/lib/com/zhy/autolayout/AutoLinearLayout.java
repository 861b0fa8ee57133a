// Stand-in for the AutoLayout library's AutoLinearLayout: a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout under the name the app's layouts and bindings use. Sizes are not rescaled to the
 * screen; children are laid out exactly as a LinearLayout lays them out.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LinearLayout's layout params, built in code by the adapters.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
