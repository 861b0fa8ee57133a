// Stand-in for the AutoLayout library's AutoFrameLayout: a plain FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout under the name the app's layouts and bindings use. Sizes are not rescaled to the
 * screen; children are laid out exactly as a FrameLayout lays them out.
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
