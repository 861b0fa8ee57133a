/*
 * Hosts the app's five main pages in one pager under a bottom bar of five tabs, each an icon with
 * a label. onCreate binds the views, sets a transparent light status bar and calls initData, which
 * reads the launch extras, builds the pager through setViewPager and may open the group-buy screen
 * on top. A tab click reaches OnViewClicked, which calls selectItem to recolour the bar and then
 * moves the pager to the same index, so tab indexes and the order pages are added in must agree. A
 * second back press within two seconds of the first closes the activity and the application.
 */
package com.norvitor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.fragment.BaseFragment;
import com.norvitor.ui.fragment.HomeMessage;
import com.norvitor.ui.fragment.MainFragment;
import com.norvitor.ui.fragment.MallFragment;
import com.norvitor.ui.fragment.PersonalFragment;
import com.norvitor.ui.fragment.ShopCartFragment;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.widget.NoScrollViewPager;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.img_homepager)
    ImageView imgHomepager;
    @BindView(R.id.text_homepager)
    TextView textHomepager;
    @BindView(R.id.img_social_contact)
    ImageView imgSocialContact;
    @BindView(R.id.text_social_contact)
    TextView textSocialContact;
    @BindView(R.id.img_mall)
    ImageView imgMall;
    @BindView(R.id.text_mall)
    TextView textMall;
    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.text_personal)
    TextView textPersonal;
    @BindView(R.id.content)
    AutoFrameLayout content;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.img_homemesage)
    ImageView imgHomemesage;
    @BindView(R.id.text_homemessage)
    TextView textHomemessage;

    private Intent intent;
    private String type;
    private int location = 0;
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long firstTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    public void initData() {
        intent = getIntent();
        // getExtras is null when the launching intent carried no extras; location then keeps 0 and
        // type stays null, and the group-buy check below is false because "groupbuy".equals(null)
        // is false.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            location = bundle.getInt("location");
            type = bundle.getString("type");
        }
        setViewPager(viewPager);
        // Type "groupbuy" opens the group-buy goods over the home page.
        if ("groupbuy".equals(type)) {
            startActivity(new Intent(this, GroupBuyActivity.class));
        }
    }

    /**
     * Saves nothing and does not call the superclass, so no view or fragment state goes into
     * outState; each onCreate builds the pages afresh.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Fills the pager with five new fragments in a fixed order: 0 MainFragment, 1 MallFragment, 2
     * HomeMessage, 3 ShopCartFragment, 4 PersonalFragment. selectItem and OnViewClicked rely on
     * these same indexes.
     */
    public void setViewPager(NoScrollViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainFragment());
        adapter.addFragment(new MallFragment());
        adapter.addFragment(new HomeMessage());
        adapter.addFragment(new ShopCartFragment());
        adapter.addFragment(new PersonalFragment());
        viewPager.setAdapter(adapter);
        // Always opens on page 0 with tab 0 highlighted, whatever location was passed in; only the
        // type extra is acted on (initData).
        viewPager.setCurrentItem(0);
        selectItem(0);
    }

    /**
     * Resets all five tabs to their normal icon and tv_normal colour, then gives only the tab for
     * position its selected icon and the pink colour, so exactly one tab is highlighted. Mapping:
     * 0 home, 1 mall, 2 message, 3 social contact, 4 personal; any other value leaves every tab in
     * its normal state.
     */
    public void selectItem(int position) {
        imgHomepager.setBackgroundResource(R.mipmap.home_normal);
        textHomepager.setTextColor(getResources().getColor(R.color.tv_normal));
        imgSocialContact.setBackgroundResource(R.mipmap.social_normal);
        textSocialContact.setTextColor(getResources().getColor(R.color.tv_normal));
        imgHomemesage.setBackgroundResource(R.mipmap.home_message1);
        textHomemessage.setTextColor(getResources().getColor(R.color.tv_normal));
        imgMall.setBackgroundResource(R.mipmap.shop_normal);
        textMall.setTextColor(getResources().getColor(R.color.tv_normal));
        imgPersonal.setBackgroundResource(R.mipmap.personal_normal);
        textPersonal.setTextColor(getResources().getColor(R.color.tv_normal));
        switch (position) {
            case 0:
                imgHomepager.setBackgroundResource(R.mipmap.home_select);
                textHomepager.setTextColor(getResources().getColor(R.color.pink));
                break;
            case 1:
                imgMall.setBackgroundResource(R.mipmap.shop_select);
                textMall.setTextColor(getResources().getColor(R.color.pink));
                break;
            case 2:
                imgHomemesage.setBackgroundResource(R.mipmap.home_message2);
                textHomemessage.setTextColor(getResources().getColor(R.color.pink));
                break;
            case 3:
                imgSocialContact.setBackgroundResource(R.mipmap.social_select);
                textSocialContact.setTextColor(getResources().getColor(R.color.pink));
                break;
            case 4:
                imgPersonal.setBackgroundResource(R.mipmap.personal_select);
                textPersonal.setTextColor(getResources().getColor(R.color.pink));
                break;
        }
    }

    /**
     * Maps each tab container to one index used for both the highlight and the page: ll_homepager
     * 0, ll_mall 1, rl_tv_live 2 (the message tab), ll_social_contact 3, ll_personal 4. For
     * example, tapping ll_social_contact highlights the social-contact tab and shows page 3, the
     * ShopCartFragment.
     */
    @OnClick({R.id.ll_homepager, R.id.ll_mall, R.id.rl_tv_live, R.id.ll_social_contact, R.id.ll_personal})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_homepager:
                selectItem(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_social_contact:
                selectItem(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.rl_tv_live:
                selectItem(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_mall:
                selectItem(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_personal:
                selectItem(4);
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit with a 2000 ms window. Example: a press at t=10000 gives 10000-0 >
        // 2000, so the hint shows and firstTime becomes 10000; a press at 11500 gives 1500, so the
        // activity finishes and application.exit() runs; a press at 13000 instead would give 3000
        // and show the hint again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                // The toast reads "press once more to exit the current program".
                Toast.makeText(MainActivity.this, "再按一次退出当前程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                MainActivity.this.finish();
                application.exit();
            }
            // Consuming the key keeps the default back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves fragments from a list in the order added; getItem returns the stored instance, and
     * FragmentPagerAdapter asks for it only when its fragment manager holds no fragment for that
     * position yet. getCount is the list size, 5 after setViewPager.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> mFragment = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment baseFragment) {
            mFragment.add(baseFragment);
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
