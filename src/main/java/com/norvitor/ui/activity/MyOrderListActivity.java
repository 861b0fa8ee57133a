package com.norvitor.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.OrderListFragment;
import com.norvitor.ui.tools.Tools;

/**
 * "My orders": one OrderListFragment page per status, opened at the page that the int extra
 * "location" names (0 all, 1 to pay, 2 to deliver, 3 to receive, 4 to appraise). Each page sends
 * its index as the status.
 */
public class MyOrderListActivity extends BaseActivity {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    private TextView titleTv;
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initData();
    }

    public void initData() {
        titleTv.setText("我的订单");
        int location = getIntent().getIntExtra("location", 0);
        MoneyCenterActivity.MyPagerAdapter adapter = new MoneyCenterActivity.MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(OrderListFragment.newInstance(String.valueOf(i)), TITLES[i]);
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
