/*
 * Drives a home screen. onCreateView binds the layout and attaches adapters over empty lists, and
 * the first lazyLoad that finds the fragment visible asks HomePagePresenter for page data, account
 * info and balance. Each page-data reply comes back through getData, which replaces the list
 * fields and, through setView, posts one Runnable field to handler so that section is rebuilt from
 * the current lists. Account and balance replies post the setView runnable instead, which saves
 * balance values through Tools. handler, token and the list fields are shared between the request
 * side and those runnables, so initData must run before any reply is handled.
 */
package com.norvitor.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.CompanyDetailActivity;
import com.norvitor.ui.activity.MessageListActivity;
import com.norvitor.ui.activity.SearchActivity;
import com.norvitor.ui.adapter.CompanyAdapter;
import com.norvitor.ui.adapter.HomePageCateAdapter;
import com.norvitor.ui.adapter.HomePageFavoriteAdapter;
import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.presenter.HomePagePresenter;
import com.norvitor.ui.tools.FlyBanner;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.HomePageView;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class MainFragment extends BaseFragment implements HomePageView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding clears the
     * bound view fields.
     */
    Unbinder unbinder;
    /**
     * Reused by every branch of onViewClicked, so it only holds the last intent started.
     */
    private Intent intent;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.vp_bannner)
    FlyBanner vpBannner;
    @BindView(R.id.company_more)
    TextView companyMore;
    @BindView(R.id.cate_recycleview)
    RecyclerView cateRecycleview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.text_img2)
    TextView textImg2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.text_img3)
    TextView textImg3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.text_img4)
    TextView textImg4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.text_img5)
    TextView textImg5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.text_img6)
    TextView textImg6;
    @BindView(R.id.layout_img2)
    MyRoundLayout layoutImg2;
    @BindView(R.id.layout_img3)
    MyRoundLayout layoutImg3;
    @BindView(R.id.layout_img4)
    MyRoundLayout layoutImg4;
    @BindView(R.id.layout_img5)
    MyRoundLayout layoutImg5;
    @BindView(R.id.layout_img6)
    MyRoundLayout layoutImg6;
    @BindView(R.id.ll_top)
    AutoLinearLayout llTop;
    @BindView(R.id.company_brief)
    RecyclerView companyBrief;
    @BindView(R.id.company_team)
    RecyclerView companyTeam;
    @BindView(R.id.favorite_recyclerview)
    RecyclerView favoriteRecyclerview;
    /**
     * Banner image addresses, each the server prefix joined to a banner image path; cleared in
     * initData and refilled in getData, so a refresh does not keep the old entries.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * These list fields start empty and are replaced by the reply's own lists in each successful
     * getData, so adapters built earlier still hold the earlier list objects.
     */
    private List<HomePageData.DataBean.BannerBean> bannerBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.GoodcateBean> goodcateBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.GoodsBean> goodsBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.AdvertisementBean> advertisementBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.ColumnBean> columnBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.CompanyBean> companyBeanList = new ArrayList<>();
    private List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList = new ArrayList<>();

    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private HomePageCateAdapter homePageCateAdapter;
    private CompanyAdapter companyAdapter;
    private HomePageFavoriteAdapter homePageFavoriteAdapter;
    private HomePagePresenter homePagePresenter;
    /**
     * Passed to CompanyAdapter as its style; 0 in onCreateView, then 1 in companyBriefView and 2
     * in companyTeamView.
     */
    private int companyStyle;
    /**
     * True only between onCreateView and the first initView, so lazyLoad loads at most once per
     * created view.
     */
    private boolean isPrepared = false;
    private String token;
    /**
     * Made in initData on the thread that calls it, the main thread for onCreateView and for the
     * refresh listener, so runnables posted to it from the short worker threads run on that
     * thread.
     */
    private Handler handler;
    private AccountBean.DataBean dataBean;
    SwipeRefreshLayout refreshlayout;
    /**
     * Last balance from getMyBalance, written to stored info by the setView runnable; 0.0 until
     * the first balance reply.
     */
    private double balances;
    /**
     * Last flag from getMyBalance, stored next to the balance; 0 until the first balance reply.
     */
    private int issms;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; ButterKnife binds against this tree, which is returned as the
        // fragment's view.
        View mView = View.inflate(getActivity(), R.layout.fragment_main, null);
        unbinder = ButterKnife.bind(this, mView);
        refreshlayout = (SwipeRefreshLayout) mView.findViewById(R.id.refreshlayout);
        // Adapters here start over the still-empty list fields, so each section stays empty until
        // its runnable swaps in a new adapter over the reply's list.
        homePageCateAdapter = new HomePageCateAdapter(getActivity(), goodcateBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        cateRecycleview.setLayoutManager(gridLayoutManager);
        cateRecycleview.setAdapter(homePageCateAdapter);
        // companyStyle is still 0 here, and the same adapter object is set on both companyBrief
        // and companyTeam until companyBriefView and companyTeamView give each list its own.
        companyAdapter = new CompanyAdapter(getContext(), companyBeanList, companyTeamBeanList, companyStyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        companyBrief.setLayoutManager(linearLayoutManager);
        companyBrief.setAdapter(companyAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        companyTeam.setLayoutManager(linearLayoutManager2);
        // Leaves 30 pixels below every item of the team list.
        companyTeam.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 30;
            }
        });
        companyTeam.setAdapter(companyAdapter);
        homePageFavoriteAdapter = new HomePageFavoriteAdapter(getActivity(), goodsBeanList);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        favoriteRecyclerview.setLayoutManager(gridLayoutManager2);
        favoriteRecyclerview.setAdapter(homePageFavoriteAdapter);
        // Set before lazyLoad so this first call can pass its check when the fragment is already
        // visible; otherwise loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    @Override
    protected void lazyLoad() {
        // Both must hold: the views must exist and the fragment must be visible, isVisible being
        // kept by BaseFragment.
        if (!isPrepared || !isVisible) {
            return;
        }
        initView();
    }

    public void initView() {
        // Cleared first so later lazyLoad calls return early instead of reloading and adding the
        // refresh listener again.
        isPrepared = false;
        initData();
        // A pull only restarts the requests; the spinner is stopped right away while the loading
        // dialog shown by initData covers the wait.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // A new handler per load; runnables already posted to an older one still run.
        handler = new Handler();
        imgUrls.clear();
        // Read before the requests start so Params() returns the current token.
        token = Tools.getInfo(getActivity(), "token", "").toString();
        homePagePresenter = new HomePagePresenter(this);
        // Opened once per load and closed only in getData, so the account and balance replies
        // never close it.
        showDialog("数据加载中......");
        homePagePresenter.getData();
        homePagePresenter.getAccountInfo();
        homePagePresenter.getBalance();
    }

    @Override
    public HashMap<String, String> param() {
        // No parameters are sent with the page-data request; only Params() carries the token.
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    public void getData(HomePageData homePageData, final int code, final String errMsg) {
        // The dialog closes on success and failure alike.
        cancelDialog();
        // Only code 100 counts as success; any other code shows errMsg as a toast and leaves lists
        // and views as they were.
        if (code == 100) {
            // Each list must be non-null here since isEmpty is called on it. An empty list skips
            // its setView call, so that section keeps what it showed before; two banners, for
            // example, give two imgUrls entries and one post of setLoopView.
            bannerBeanList = homePageData.getData().getBanner();
            if (!bannerBeanList.isEmpty()) {
                for (int i = 0, j = bannerBeanList.size(); i < j; i++) {
                    imgUrls.add(Declare.ServerletUrl + bannerBeanList.get(i).getImage());
                }
                setView(1);
            }
            goodcateBeanList = homePageData.getData().getGoodcate();
            if (!goodcateBeanList.isEmpty()) {
                setView(2);
            }
            companyBeanList = homePageData.getData().getCompany();
            if (!companyBeanList.isEmpty()) {
                setView(3);
            }
            companyTeamBeanList = homePageData.getData().getCompany_team();
            if (!companyTeamBeanList.isEmpty()) {
                setView(4);
            }
            // Case 5 is posted only for a non-empty list, which is what lets setAdView read index
            // 0.
            advertisementBeanList = homePageData.getData().getAdvertisement();
            if (!advertisementBeanList.isEmpty()) {
                setView(5);
            }
            columnBeanList = homePageData.getData().getColumn();
            if (!columnBeanList.isEmpty()) {
                setView(6);
            }
            // Goods go last; each setView call returns at once, so the sections may be rebuilt in
            // any order.
            goodsBeanList = homePageData.getData().getGoods();
            if (!goodsBeanList.isEmpty()) {
                setView(7);
            }

        } else {
            Tools.ToastTextThread(getActivity(), errMsg);
        }
    }

    /**
     * Each case starts a thread whose only work is posting a runnable to handler, so the view work
     * itself runs on the handler's thread. A runnable that runs after onDestroyView finds the views
     * unbound and does nothing.
     */
    public void setView(int position) {
        // Positions 1 to 7 match the order getData checks banner, category, company brief, team,
        // ad, column and goods; any other value does nothing.
        switch (position) {
            case 1: //轮播图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setLoopView);
                    }
                }).start();
                break;
            case 2: //顶部分类
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setCateView);
                    }
                }).start();
                break;
            case 3: //公司简介信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(companyBriefView);
                    }
                }).start();
                break;
            case 4: //企业团队列表
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(companyTeamView);
                    }
                }).start();
                break;
            case 5: //广告
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setAdView);
                    }
                }).start();
                break;
            case 6:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setColumnView);
                    }
                }).start();
                break;
            case 7: //折扣活动
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setGoodsView);
                    }
                }).start();
                break;
        }
    }

    @Override
    public HashMap<String, String> Params() {
        HashMap<String, String> mapp = new HashMap<>();
        // token is null until the first initData has read it.
        mapp.put("token", token);
        return mapp;
    }

    @Override
    public void getAccountInfo(AccountBean accountBean, int code, String errMsg) {
        // A failed or empty account reply is dropped without a toast, unlike getData.
        if (code == 100 && accountBean != null) {
            // Kept as the latest account data; the runnable posted next stores only balance
            // values.
            dataBean = accountBean.getData();
            // This and getMyBalance post the same setView runnable, so a run after an account
            // reply alone still writes the balance fields' current values.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(setView);
                }
            }).start();
        }
    }

    @Override
    public void getMyBalance(final int code, String errMsg, double balance, int issm) {
        if (code == 100) {
            // Stored before posting so the runnable reads the new values.
            balances = balance;
            issms = issm;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(setView);
                }
            }).start();
        }
    }

    @OnClick({R.id.ll_location, R.id.img_select, R.id.ll_search, R.id.img_message, R.id.company_more, R.id.main_search})
    public void onViewClicked(View view) {
        // main_search and ll_search are two controls that open the same search screen.
        switch (view.getId()) {
            case R.id.main_search: //搜索框
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search: //搜索按钮
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.company_more: //更多
                intent = new Intent(getActivity(), CompanyDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.img_message: //消息
                intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;
        }
    }

    Runnable setLoopView = new Runnable() {
        @Override
        public void run() {
            // getView() is null once the view is gone, so the posted work is skipped.
            if (getView() == null) {
                return;
            }
            // Uses the whole imgUrls list built in getData, then starts the automatic cycling,
            // which onDestroyView stops.
            vpBannner.setImagesUrl(imgUrls);
            vpBannner.startAutoPlay();
        }
    };
    Runnable companyBriefView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            // Set before the adapter is built so this one gets style 1; companyAdapter ends up
            // pointing at whichever of the two company runnables ran last.
            companyStyle = 1;
            companyAdapter = new CompanyAdapter(getContext(), companyBeanList, companyTeamBeanList, companyStyle);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            companyBrief.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, this list's scrolling is not passed to an enclosing
            // nested-scrolling parent.
            companyBrief.setNestedScrollingEnabled(false);
            companyBrief.setAdapter(companyAdapter);
        }
    };
    Runnable companyTeamView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            // Style 2 gives the team list its own adapter, separate from the brief list's, though
            // both get the same two lists.
            companyStyle = 2;
            companyAdapter = new CompanyAdapter(getContext(), companyBeanList, companyTeamBeanList, companyStyle);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            companyTeam.setLayoutManager(linearLayoutManager);
            companyTeam.setNestedScrollingEnabled(false);
            companyTeam.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = 30;
                }
            });
            companyTeam.setAdapter(companyAdapter);
        }
    };
    Runnable setCateView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            // A fresh adapter is needed because goodcateBeanList now points at the reply's list,
            // not the one the first adapter holds.
            homePageCateAdapter = new HomePageCateAdapter(getActivity(), goodcateBeanList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            cateRecycleview.setLayoutManager(gridLayoutManager);
            cateRecycleview.setAdapter(homePageCateAdapter);
        }
    };
    Runnable setGoodsView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            // Built over the reply's goods list for the same reason as the category adapter.
            homePageFavoriteAdapter = new HomePageFavoriteAdapter(getActivity(), goodsBeanList);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
            favoriteRecyclerview.setLayoutManager(gridLayoutManager2);
            favoriteRecyclerview.setNestedScrollingEnabled(false);
            favoriteRecyclerview.setAdapter(homePageFavoriteAdapter);
        }
    };

    Runnable setAdView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            // Only the first ad fills img1; further entries are not shown.
            Glide.with(getActivity()).load(Declare.ServerletUrl + advertisementBeanList.get(0).getImage()).into(img1);
        }
    };

    Runnable setColumnView = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            /**
             *  管理列表信息注入
             */
            layoutImg2.setAllDiagonal(10);
            // All five column tiles get rounded corners on every run, whatever the list size.
            layoutImg3.setAllDiagonal(10);
            layoutImg4.setAllDiagonal(10);
            layoutImg5.setAllDiagonal(10);
            layoutImg6.setAllDiagonal(10);
            // List index i fills text and image slot i + 2, so size 3 fills slots 2, 3 and 4 and
            // leaves 5 and 6 as they were; a size above 5 matches no branch and fills nothing.
            int size = columnBeanList.size();
            if (size == 1) {
                textImg2.setText(columnBeanList.get(0).getName());
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(0).getImage()).into(img2);
            } else if (size == 2) {
                textImg2.setText(columnBeanList.get(0).getName());
                textImg3.setText(columnBeanList.get(1).getName());
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(0).getImage()).into(img2);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(1).getImage()).into(img3);
            } else if (size == 3) {
                textImg2.setText(columnBeanList.get(0).getName());
                textImg3.setText(columnBeanList.get(1).getName());
                textImg4.setText(columnBeanList.get(2).getName());
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(0).getImage()).into(img2);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(1).getImage()).into(img3);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(2).getImage()).into(img4);
            } else if (size == 4) {
                textImg2.setText(columnBeanList.get(0).getName());
                textImg3.setText(columnBeanList.get(1).getName());
                textImg4.setText(columnBeanList.get(2).getName());
                textImg5.setText(columnBeanList.get(3).getName());
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(0).getImage()).into(img2);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(1).getImage()).into(img3);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(2).getImage()).into(img4);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(3).getImage()).into(img5);
            } else if (size == 5) {
                textImg2.setText(columnBeanList.get(0).getName());
                textImg3.setText(columnBeanList.get(1).getName());
                textImg4.setText(columnBeanList.get(2).getName());
                textImg5.setText(columnBeanList.get(3).getName());
                textImg6.setText(columnBeanList.get(4).getName());
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(0).getImage()).into(img2);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(1).getImage()).into(img3);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(2).getImage()).into(img4);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(3).getImage()).into(img5);
                Glide.with(getActivity()).load(Declare.ServerletUrl + columnBeanList.get(4).getImage()).into(img6);
            }
        }
    };
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after the fragment left its activity has nowhere to store.
            if (getActivity() == null) {
                return;
            }
            // The balance is stored as text, so 12.5 is saved as "12.5", while the flag is stored
            // as an int.
            Tools.putInfo(getActivity(), "balance", balances + "");
            Tools.putInfo(getActivity(), "issm", issms);
        }
    };

    /**
     * Each location fix shows only its city name in tvLocation; the other getters' results are
     * discarded.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            location.getAddrStr();
            location.getCountry();
            location.getProvince();
            String city = location.getCity();
            location.getDistrict();
            location.getStreet();
            tvLocation.setText(city);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped before unbind because unbinding clears vpBannner.
        vpBannner.stopAutoPlay();
        unbinder.unbind();
    }
}
