/*
 * Shows the user's balance and two record pages, all filled from one request made when the screen
 * opens. initData reads the stored token, shows a loading dialog and asks MoneyCenterPresenter for
 * data; the result returns through the MoneyCenterView callback getInfo, which closes the dialog
 * and, on code 100, keeps the response data and has setView run on the main thread through
 * handler. setView writes the balance and only then builds the pager and tabs, because both record
 * pages are created from that same data object. Tapping the balance row opens MyBalance1Activity.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.BaseFragment;
import com.norvitor.ui.fragment.OperateRecordFragment;
import com.norvitor.ui.inf.model.MoneyCenterBean;
import com.norvitor.ui.presenter.MoneyCenterPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.MoneyCenterView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyCenterActivity extends BaseActivity implements MoneyCenterView {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Intent intent;
    /**
     * Pattern "0.00" prints exactly two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df;
    private double balances;
    private String token;
    private Handler handler;
    private List<MoneyCenterBean.DataBean.CashBean> cashBeanList = new ArrayList<>();
    private List<MoneyCenterBean.DataBean.RechargeBean> rechargeBeanList = new ArrayList<>();
    private List<MoneyCenterBean.DataBean.ListBean> list = new ArrayList<>();
    private MoneyCenterPresenter moneyCenterPresenter;
    private MoneyCenterBean.DataBean dataBean;

    /**
     * Posted to handler from getInfo so the view work in setView runs on the thread that created
     * handler.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_center);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        df = new DecimalFormat("0.00");
        initData();
    }

    public void initData() {
        // Created in onCreate with no looper given, so it uses the main thread's looper and every
        // posted Runnable runs on the UI thread.
        handler = new Handler();
        // Falls back to an empty string when no token is stored; param() sends whatever is read
        // here.
        token = Tools.getInfo(MoneyCenterActivity.this, "token", "").toString();
        titleTv.setText("财务中心");
        moneyCenterPresenter = new MoneyCenterPresenter(this);
        // getInfo closes this dialog first on both the success and the error path.
        showDialog("数据加载中......");
        moneyCenterPresenter.getInfo();
    }

    /**
     * Both pages get the same dataBean and differ only in the first argument to
     * OperateRecordFragment.newInstance. With two pages, an offscreen limit of 1 keeps the other
     * page alive while either is shown.
     */
    public void setViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(OperateRecordFragment.newInstance(1, dataBean), "全部明细");
        adapter.addFragment(OperateRecordFragment.newInstance(3, dataBean), "提现记录");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    @OnClick({R.id.ll_back, R.id.rl_balance})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_balance:
                intent = new Intent(MoneyCenterActivity.this, MyBalance1Activity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(MoneyCenterBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(MoneyCenterActivity.this, msg);
        }
    }

    /**
     * Expects dataBean already set by getInfo; it runs once per successful response. The two tabs
     * are added by hand and then linked with setupWithViewPager so tab selection and page changes
     * follow each other.
     */
    public void setView() {
        balances = dataBean.getBalance();
        tvBalance.setText(df.format(balances));
        list = dataBean.getList();
        rechargeBeanList = dataBean.getRecharge();
        cashBeanList = dataBean.getCash();
        setViewPager(viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("全部明细"));
        tabLayout.addTab(tabLayout.newTab().setText("提现记录"));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps fragments and their titles in two lists that addFragment fills together, so index i in
     * both refers to the same page; getPageTitle gives the tab text ("all details", "withdrawal
     * records") for position i.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> mFragment = new ArrayList<>();
        private final List<String> mFragmentTitle = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment baseFragment, String title) {
            mFragment.add(baseFragment);
            mFragmentTitle.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }

}
