// Stand-in for Fresco's SimpleDraweeView: an ImageView whose image is loaded by Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads the image at a URI through Glide, so no Fresco initialisation is
 * needed before it is inflated.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts loading uri into this view; the image appears when Glide delivers it.
     */
    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }
}
