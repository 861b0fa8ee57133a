/*
 * Hosts two message tabs, notices and logistics, in a pager whose child fragments are built on the
 * first lazy load of each created view. Tapping a tab header or swiping the pager keeps the two
 * underline bars and the page in step, since the bars are set both in onClick and in
 * onPageSelected. The back icon finishes the activity only on a second tap within two seconds.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvitor.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMessage extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Found by id in onCreateView rather than through bindings, so nothing needs unbinding.
     */
    ImageView messageBack;
    ViewPager messagePager;
    TextView notifyBar;
    TextView logisticBar;

    private boolean isPrepared = false;

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Time of the last back tap that showed the warning; starting at zero means the first tap
     * always warns.
     */
    private long firstTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = View.inflate(getActivity(), R.layout.activity_message_list, null);
        messageBack = (ImageView) rootView.findViewById(R.id.message_back);
        messagePager = (ViewPager) rootView.findViewById(R.id.message_pager);
        notifyBar = (TextView) rootView.findViewById(R.id.notify_bar);
        logisticBar = (TextView) rootView.findViewById(R.id.logistic_bar);
        messageBack.setOnClickListener(this);
        rootView.findViewById(R.id.ll_notify).setOnClickListener(this);
        rootView.findViewById(R.id.ll_logistic).setOnClickListener(this);
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        initData();
    }


    public void initData() {
        // Cleared so the pager is set up once per created view.
        isPrepared = false;
        // A view created again starts from two pages too, not from the pages of the last one.
        fragmentList.clear();
        fragmentList.add(new NoticeMessageFragment());
        fragmentList.add(new LogisticsMessageFragment());
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentMessage fragmentAdapter=new FragmentMessage(getChildFragmentManager());
        messagePager.setAdapter(fragmentAdapter);
        // Needed so swipes update the bars through onPageSelected.
        messagePager.addOnPageChangeListener(this);

        notifyBar.setVisibility(View.VISIBLE);
        logisticBar.setVisibility(View.GONE);
        messagePager.setCurrentItem(0,true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_back:
                // Example: a tap at time t warns and records t; another at t+1500 is within 2000
                // ms and finishes, while one at t+2500 warns again.
                if (System.currentTimeMillis() - firstTime > 2000) {
                    Toast.makeText(getActivity(), "再按一次退出当前程序", Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                } else {
                    getActivity().finish();
                }
                break;

            case R.id.ll_notify:
                notifyBar.setVisibility(View.VISIBLE);
                logisticBar.setVisibility(View.GONE);
                messagePager.setCurrentItem(0,true);
                break;

            case R.id.ll_logistic:
                notifyBar.setVisibility(View.GONE);
                logisticBar.setVisibility(View.VISIBLE);
                messagePager.setCurrentItem(1,true);
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order pages were added in initData: 0 is notices, 1 is logistics.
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
     * Pages come straight from fragmentList, so count and order follow what initData added.
     */
    class FragmentMessage extends FragmentPagerAdapter {

        public FragmentMessage(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
