// Stand-in for the AutoLayout library's AutoRelativeLayout: a plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout under the name the app's layouts and bindings use. Sizes are not rescaled to
 * the screen; children are laid out exactly as a RelativeLayout lays them out.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RelativeLayout's layout params, built in code by the adapters.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
