/*
 * Shows a horizontal list of entries, each with a banner image, an optional three-column top grid
 * and a goods list, all taken from one SecondKillBean. onCreateView binds the views and attaches
 * adapters over empty lists. lazyLoad then starts a request through GetSecondKillPresenter once
 * the fragment is both prepared and visible. The reply arrives in getInfo, which stores the data
 * and posts setView to the handler made in initData. setView shows entry 0, and a tap on the
 * horizontal list switches entries through setData; pull-to-refresh repeats the same path.
 */
package com.norvitor.ui.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.SecondKillAdapter;
import com.norvitor.ui.adapter.SecondKillTimeAdapter;
import com.norvitor.ui.adapter.SecondKillTopAdapter;
import com.norvitor.ui.inf.model.SecondKillBean;
import com.norvitor.ui.presenter.GetSecondKillPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetSecondKillView;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondKillFragment extends BaseFragment implements GetSecondKillView {

    Unbinder unbinder;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.second_kill_recyclerview)
    RecyclerView secondKillRecyclerview;
    @BindView(R.id.goodslist_recyclerview)
    RecyclerView goodslistRecyclerview;
    @BindView(R.id.ll_top_view)
    AutoLinearLayout llTopView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.top_recyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.layout_img)
    MyRoundLayout layoutImg;

    /**
     * Created in initData on the thread that calls it, so setView is posted back to that thread,
     * which is the main one when called from lifecycle or refresh callbacks.
     */
    private Handler handler;

    private SecondKillTimeAdapter secondKillTimeAdapter;

    /**
     * Starts empty for the first adapter. setView later points it at the server's list, which the
     * item click listener reads by position.
     */
    private List<SecondKillBean.DataBean.ListBean> list = new ArrayList<>();

    private GetSecondKillPresenter getSecondKillPresenter;
    private SecondKillBean.DataBean dataBean;
    private SecondKillAdapter secondKillAdapter;
    private SecondKillTopAdapter secondKillTopAdapter;

    private List<SecondKillBean.DataBean.ListBean.ToplistBean> toplistBeanList = new ArrayList<>();
    private List<SecondKillBean.DataBean.ListBean.SplistBean> splistBeanList = new ArrayList<>();

    private String img;
    /**
     * Set once the views are bound and cleared when loading starts, so lazyLoad starts at most one
     * load per created view.
     */
    private boolean isPrepared = false;

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (getView() != null) {
                setView();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = View.inflate(getActivity(), R.layout.fragment_second_kill, null);
        unbinder = ButterKnife.bind(this, contentView);
        // Adapters are attached over empty lists so each RecyclerView has a layout manager and
        // adapter before any data arrives.
        secondKillTopAdapter = new SecondKillTopAdapter(getActivity(), toplistBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        topRecyclerView.setLayoutManager(gridLayoutManager);
        topRecyclerView.setAdapter(secondKillTopAdapter);

        secondKillTimeAdapter = new SecondKillTimeAdapter(getActivity(), list);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        secondKillRecyclerview.setLayoutManager(linearLayoutManager1);
        secondKillRecyclerview.setAdapter(secondKillTimeAdapter);

        secondKillAdapter = new SecondKillAdapter(getActivity(), splistBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodslistRecyclerview.setLayoutManager(linearLayoutManager);
        goodslistRecyclerview.setAdapter(secondKillAdapter);

        // The flag is set before lazyLoad so the check there can pass. If the fragment is not
        // visible yet, nothing loads until lazyLoad runs again with both flags true.
        isPrepared  = true;
        lazyLoad();
        return contentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        initView();
    }

    public void initView() {
        // Cleared first so a later lazyLoad call returns early instead of sending a second
        // request.
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner stops as soon as the request is sent, not when the reply arrives;
                // the loading dialog from initData covers the wait.
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // Each load makes a new Handler and presenter; the presenter is given this view to call
        // back through getInfo.
        handler = new Handler();
        getSecondKillPresenter = new GetSecondKillPresenter(this);
        showDialog("数据加载中......");
        getSecondKillPresenter.getInfo();
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> param = new HashMap<>();
        return param;
    }

    @Override
    public void getInfo(SecondKillBean secondKillBean, int code, String msg) {
        // The dialog is closed before the code is checked, so it goes away on success and failure
        // alike.
        cancelDialog();
        // Only code 100 counts as success. Any other code shows msg as a toast.
        if (code == 100) {
            // A success with a null bean does nothing: no toast appears and the current views stay
            // as they were.
            if (secondKillBean != null) {
                this.dataBean = secondKillBean.getData();
                // The worker thread only posts setView; the handler runs it on the thread that
                // created the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(getActivity(), msg);
        }
    }

    public void setView() {
        if (dataBean != null) {
            // The field now refers to the server's list, which the adapter built in onCreateView
            // does not hold, so a new adapter is attached. An empty list leaves the previous views
            // untouched.
            this.list = dataBean.getList();
            if (!list.isEmpty()) {
                secondKillTimeAdapter = new SecondKillTimeAdapter(getActivity(), list);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                secondKillRecyclerview.setLayoutManager(linearLayoutManager1);
                secondKillRecyclerview.setAdapter(secondKillTimeAdapter);

                img = list.get(0).getGgimage();
                splistBeanList = list.get(0).getSplist();
                toplistBeanList = list.get(0).getToplist();
                setData(img, splistBeanList, toplistBeanList);
                secondKillTimeAdapter.setOnItemClickListener(new SecondKillTimeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // Example: with three entries, tapping position 2 marks it selected,
                        // redraws every item of the horizontal list, and shows entry 2's banner,
                        // goods and top grid.
                        secondKillTimeAdapter.setSelectedPosition(position);
                        secondKillTimeAdapter.notifyDataSetChanged();

                        img = list.get(position).getGgimage();
                        splistBeanList = list.get(position).getSplist();
                        toplistBeanList = list.get(position).getToplist();
                        setData(img, splistBeanList, toplistBeanList);
                    }
                });
            }
        }
    }

    public void setData(String img, List<SecondKillBean.DataBean.ListBean.SplistBean> splistBeanList, List<SecondKillBean.DataBean.ListBean.ToplistBean> toplistBeanList) {

        // img is appended to Declare.ServerletUrl, so it must be a path relative to that base. The
        // banner frame's two top corners then get a value of 10 each.
        Glide.with(getActivity()).load(Declare.ServerletUrl + img).into(imgBanner);
        layoutImg.setDrawTopLeft(10);
        layoutImg.setDrawTopRight(10);

        // The top section is hidden when the entry has no top items; otherwise a three-column grid
        // is rebuilt over them.
        if (!toplistBeanList.isEmpty()) {
            llTopView.setVisibility(View.VISIBLE);
            secondKillTopAdapter = new SecondKillTopAdapter(getActivity(), toplistBeanList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            topRecyclerView.setLayoutManager(gridLayoutManager);
            topRecyclerView.setAdapter(secondKillTopAdapter);
        } else {
            llTopView.setVisibility(View.GONE);
        }

        // There is no else branch, so switching from an entry with five goods to one with none
        // keeps the five on screen.
        if (!splistBeanList.isEmpty()) {
            secondKillAdapter = new SecondKillAdapter(getActivity(), splistBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            goodslistRecyclerview.setLayoutManager(linearLayoutManager);
            goodslistRecyclerview.setAdapter(secondKillAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind would throw, so this runs once
        // per created view.
        unbinder.unbind();
    }
}
