package com.norvitor.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.GroupBuyOrderListFragment;
import com.norvitor.ui.tools.Tools;

/**
 * "My group buys": one GroupBuyOrderListFragment page per status, opened at the page that the int
 * extra "location" names (default 0). Pages: all, to pay (1), waiting for the group (2), done,
 * invalid. Each page sends the group-buy state code as its status ("0" for all).
 */
public class MyGroupBuyOrderListActivity extends BaseActivity {

    private static final String[] TITLES = {"全部", "待付款", "待成团", "已成团", "已失效"};
    // State codes as GroupBuyOrderListAdapter reads them: 1 to pay, 2 done, 3 waiting, 4 invalid.
    private static final String[] STATUS = {"0", "1", "3", "2", "4"};

    private TextView titleTv;
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_buy_order_list);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initData();
    }

    public void initData() {
        titleTv.setText("我的拼团");
        int location = getIntent().getIntExtra("location", 0);
        MoneyCenterActivity.MyPagerAdapter adapter = new MoneyCenterActivity.MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(GroupBuyOrderListFragment.newInstance(STATUS[i]), TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        // Builds one tab per page from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(location);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
