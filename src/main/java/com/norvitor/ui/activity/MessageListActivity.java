/*
 * Shows notices and logistics messages as two pages of one pager, with a bar under the selected
 * header marking the current page. Page 0 is the notice list and page 1 the logistics list. Header
 * taps in onViewClicked and the pager's own onPageSelected set the same bar state, so the bars
 * follow the page whether a tap or the pager changes it. The adapter is an inner class that reads
 * this activity's fragmentList.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.LogisticsMessageFragment;
import com.norvitor.ui.fragment.NoticeMessageFragment;
import com.norvitor.ui.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.notify_bar)
    TextView notifyBar;
    @BindView(R.id.logistic_bar)
    TextView logisticBar;
    @BindView(R.id.message_pager)
    ViewPager messagePager;

    /**
     * Backs FragmentMessage; list order is page order, and initData fills it before the adapter is
     * attached.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(MessageListActivity.this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(MessageListActivity.this, true);
        initData();

    }

    public void initData() {
        messagePager.addOnPageChangeListener(this);
        fragmentList.add(new NoticeMessageFragment());
        fragmentList.add(new LogisticsMessageFragment());
        FragmentMessage fragmentAdapter = new FragmentMessage(getSupportFragmentManager());
        messagePager.setAdapter(fragmentAdapter);
        // Setting page 0 while the pager is already on 0 reports no page change, so the initial
        // bar state is set here directly rather than through onPageSelected.
        notifyBar.setVisibility(View.VISIBLE);
        logisticBar.setVisibility(View.GONE);
        messagePager.setCurrentItem(0, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.message_back, R.id.ll_logistic, R.id.ll_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_back://返回
                finish();
                break;
            case R.id.ll_logistic://物流
                notifyBar.setVisibility(View.GONE);
                logisticBar.setVisibility(View.VISIBLE);
                messagePager.setCurrentItem(1, true);
                break;
            case R.id.ll_notify://通知
                notifyBar.setVisibility(View.VISIBLE);
                logisticBar.setVisibility(View.GONE);
                messagePager.setCurrentItem(0, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Covers page changes not started by a header tap: position 0 shows the notice bar and hides
     * the logistics bar, 1 does the reverse, and any other position leaves both as they are.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                notifyBar.setVisibility(View.VISIBLE);
                logisticBar.setVisibility(View.GONE);
                break;
            case 1:
                notifyBar.setVisibility(View.GONE);
                logisticBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Non-static so getItem and getCount read the outer fragmentList directly; getCount is 2 after
     * initData.
     */
    class FragmentMessage extends FragmentPagerAdapter {

        public FragmentMessage(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
