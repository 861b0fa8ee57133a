/*
 * Shows images one per page, with a "current/total" counter in the title. initData reads the URL
 * list and the start index from the Intent and sets PhotoAdapter. PhotoAdapter loads each page's
 * image with Glide into a new ImageView. The title is updated on every page change.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.tools.Tools;

import java.util.ArrayList;

/**
 * Full-screen pager over the absolute image URLs of the "imglist" extra, opened at the int extra
 * "position" (default 0). The title shows "current/total".
 */
public class PhotoBrowseActivity extends BaseActivity {

    private TextView titleTv;
    private ViewPager viewPager;

    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browse);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initData();
    }

    public void initData() {
        // Must not be null, because getCount and the title read its size.
        imgList = getIntent().getStringArrayListExtra("imglist");
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are counted from 1: index 2 of 5 images shows "3/5".
                titleTv.setText((position + 1) + "/" + imgList.size());
            }
        });
        viewPager.setCurrentItem(position);
        // The title is set here because no page change fires when the start page is already 0.
        // Reading getCurrentItem also picks up the pager's clamping, so a position of 7 with 5
        // images shows "5/5".
        titleTv.setText((viewPager.getCurrentItem() + 1) + "/" + imgList.size());

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, because instantiateItem returns the view
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoBrowseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoBrowseActivity.this).load(imgList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page's ImageView, so it can be removed from the container
            // directly.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
