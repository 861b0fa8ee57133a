/*
 * Shows company details on two swipeable pages, company first and team second, with a bar under
 * the selected tab. initDate registers the page listener, hides the team bar and asks
 * HomePagePresenter for data. getData stores the company and team lists and posts setView, which
 * builds both fragments and attaches the pager adapter. Tab clicks and page swipes both end with
 * the same bar visible, because each click also moves the pager.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.CompanyFragment;
import com.norvitor.ui.fragment.TeamFragment;
import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.presenter.HomePagePresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.HomePageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity implements HomePageView, ViewPager.OnPageChangeListener {

    @BindView(R.id.company_back)
    ImageView companyBack;
    @BindView(R.id.company_bar)
    TextView companyBar;
    @BindView(R.id.company_viewpager)
    ViewPager companyViewpager;
    @BindView(R.id.team_bar)
    TextView teamBar;
    @BindView(R.id.ll_company)
    AutoLinearLayout llCompany;
    @BindView(R.id.ll_team)
    AutoLinearLayout llTeam;


    private Handler handler;
    private HomePagePresenter homePagePresenter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created in setView. It reads fragmentList directly rather than keeping a copy.
     */
    private FragmentCompany fragmentCompany;
    private CompanyFragment companyFragment;
    private TeamFragment teamFragment;
    /**
     * Both lists start empty and are replaced by the lists from getData before the fragments are
     * built.
     */
    private List<HomePageData.DataBean.CompanyBean> companyBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companydetail);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this,R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this,true);
        initDate();
    }

    public void initDate(){
       handler = new Handler();
       // Registering here lets swipes update the bars the same way tab clicks do.
       companyViewpager.addOnPageChangeListener(this);
       homePagePresenter = new HomePagePresenter(this);
       // Only the company bar is visible at start, matching page 0.
       teamBar.setVisibility(View.GONE);
       showDialog("数据加载中......");
       homePagePresenter.getData();
    }

    @OnClick({R.id.company_back, R.id.ll_company, R.id.ll_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_back:
                finish();
                break;
            case R.id.ll_company:
                companyBar.setVisibility(View.VISIBLE);
                teamBar.setVisibility(View.GONE);
                // If the page changes, setCurrentItem also triggers onPageSelected, which sets the
                // same bars. Clicking the tab already shown changes only the bars set here.
                companyViewpager.setCurrentItem(0,true);
                break;
            case R.id.ll_team:
                companyBar.setVisibility(View.GONE);
                teamBar.setVisibility(View.VISIBLE);
                companyViewpager.setCurrentItem(1,true);
                break;
        }
    }

    @Override
    public HashMap<String, String> Params() {
        return null;
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String,String> map = new HashMap<>();
        return map;
    }

    @Override
    public void getMyBalance(int code, String msg, double balance, int residue_times) {

    }

    @Override
    public void getData(HomePageData bean, int code, String msg) {
        cancelDialog();
        // Code 100 with a non-null bean loads the lists. Every other case, including a null bean,
        // shows the "no more" toast.
        if (code == 100 && bean != null){
            companyBeanList = bean.getData().getCompany();
            companyTeamBeanList = bean.getData().getCompany_team();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(setView);
                }
            }).start();
        }else{
            showShortToast("暂无更多~");
        }

    }

    /**
     * The add order fixes the positions: company at 0 and team at 1, matching the tab clicks and
     * the cases in onPageSelected. The team fragment receives both lists.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            companyFragment = new CompanyFragment(companyBeanList);
            teamFragment = new TeamFragment(companyTeamBeanList,companyBeanList);
            fragmentList.add(companyFragment);
            fragmentList.add(teamFragment);
            // The adapter is attached after both fragments are added because getCount returns
            // fragmentList's size when the pager asks for it.
            fragmentCompany = new FragmentCompany(getSupportFragmentManager());
            companyViewpager.setAdapter(fragmentCompany);
            companyViewpager.setCurrentItem(0,true);
        }
    };

    @Override
    public void getAccountInfo(AccountBean bean, int code, String msg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, so any other value leaves the bars unchanged.
        switch (position){
            case 0:
                companyBar.setVisibility(View.VISIBLE);
                teamBar.setVisibility(View.GONE);
                break;
            case 1:
                companyBar.setVisibility(View.GONE);
                teamBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves fragmentList to the pager by position. FragmentPagerAdapter calls getItem only for a
     * position whose fragment the fragment manager does not yet hold.
     */
    class FragmentCompany extends FragmentPagerAdapter {

        public FragmentCompany(FragmentManager fm) {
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
