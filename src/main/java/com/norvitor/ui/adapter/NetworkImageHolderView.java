/*
 * A banner page holder that shows each string either as a video panel or as a still image.
 * createView inflates banner_item_img and keeps its three views in fields, and UpdateUI then
 * switches between them. So createView has to run on an instance before UpdateUI is called on it.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvitor.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class NetworkImageHolderView implements Holder<String> {

    private SimpleDraweeView imageView;

    private AutoRelativeLayout RLVideoView;

    private ImageView bgImg;

    private View rootview;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the parent is null, the root element's layout_* attributes produce no
        // LayoutParams at inflate time.
        rootview = inflater.inflate(R.layout.banner_item_img,null);
        imageView = (SimpleDraweeView) rootview.findViewById(R.id.sdv_item_head_img);
        RLVideoView = (AutoRelativeLayout) rootview.findViewById(R.id.rl_video);
        bgImg = (ImageView)rootview.findViewById(R.id.img_video);
        return rootview;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Only strings ending in "mp4" take the video path, for example ".../a.mp4". Both
        // ".../a.MP4" and ".../a.mp4?x=1" go to the image path.
        if(data.endsWith("mp4")){
            imageView.setVisibility(View.GONE);
            RLVideoView.setVisibility(View.VISIBLE);
            // The DATA strategy caches the fetched source data rather than the resized result, and
            // the placeholder colour shows until Glide finishes loading.
            RequestOptions vRequestOptions= new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f5)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(data)
                    .apply(vRequestOptions)
                    .into(bgImg);
        }else{
            imageView.setVisibility(View.VISIBLE);
            RLVideoView.setVisibility(View.GONE);
            imageView.setImageURI(Uri.parse(data));
        }
    }
}
