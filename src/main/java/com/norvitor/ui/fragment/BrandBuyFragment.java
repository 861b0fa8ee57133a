/*
 * Shows a brand sale screen with a grid of top items, a vertical goods list, an advertisement
 * banner and a countdown to the sale's end. The first time the fragment is both built and visible,
 * lazyLoad runs initView, which requests data through GetBrandBuyPresenter and installs a
 * pull-to-refresh that repeats the request. The presenter answers in getInfo, which hands the data
 * to setView through handler, and setView rebuilds the adapters and resets the remaining time. A
 * background thread then sends one message a second to timeHandler, which steps the countdown
 * fields and writes the label until onDestroy stops the thread.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.BrandBuyAdapter;
import com.norvitor.ui.adapter.BrandBuyTopAdapter;
import com.norvitor.ui.inf.model.BrandBuyBean;
import com.norvitor.ui.presenter.GetBrandBuyPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetBrandBuyView;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class BrandBuyFragment extends BaseFragment implements GetBrandBuyView{
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_top)
    AutoLinearLayout llTop;
    @BindView(R.id.img_banner1)
    ImageView imgBanner1;
    @BindView(R.id.goodslist_recyclerview)
    RecyclerView goodslistRecyclerview;
    @BindView(R.id.top_recyclerView)
    RecyclerView topRecyclerView;

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Set once the views are bound and cleared by initView, so the load runs at most once per
     * created view even if visibility changes again.
     */
    private boolean isPrepared = false;
    private GetBrandBuyPresenter getBrandBuyPresenter;
    private BrandBuyAdapter brandBuyAdapter;
    private BrandBuyTopAdapter brandBuyTopAdapter;

    private BrandBuyBean.DataBean dataBean;
    private BrandBuyBean.DataBean.AdvertisementBean advertisementBean;
    private List<BrandBuyBean.DataBean.ListBean> list = new ArrayList<>();
    private List<BrandBuyBean.DataBean.ToplistBean> toplist = new ArrayList<>();
    /**
     * Seconds until the sale ends, as sent by the server; operateTime splits it into the countdown
     * fields.
     */
    private int remainTime;
    private Handler handler;
    @BindView(R.id.layout_img)
    MyRoundLayout layoutImg;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.fragment_brand_buy, null);
        unbinder= ButterKnife.bind(this, view);
        brandBuyTopAdapter = new BrandBuyTopAdapter(getActivity(),toplist);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        topRecyclerView.setLayoutManager(manager);
        topRecyclerView.setAdapter(brandBuyTopAdapter);
        brandBuyAdapter = new BrandBuyAdapter(getActivity(), list);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        goodslistRecyclerview.setLayoutManager(manager1);
        goodslistRecyclerview.setAdapter(brandBuyAdapter);
        isPrepared = true;
        // setUserVisibleHint may arrive before the views exist, so this call and the one from
        // onVisible are both needed, and whichever comes last starts the load.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            initView();
        } else {
            return;
        }
    }

    public void initView() {
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is stopped at once, while the loading dialog shown by initData stays
                // up for the request.
                refreshlayout.setRefreshing(false);
            }
        });

    }

    public void initData() {
        // Created on the calling thread, so setView runs on that thread's looper. Every refresh
        // replaces the handler and the presenter with new ones.
        handler = new Handler();
        getBrandBuyPresenter = new GetBrandBuyPresenter(this);
        showDialog("数据加载中......");
        getBrandBuyPresenter.getInfo();

    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    public void getInfo(BrandBuyBean brandBuyBean, int code, String msg) {
        cancelDialog();
        if (code == 100){
            if (brandBuyBean != null){
                dataBean = brandBuyBean.getData();
                // The worker thread only posts setView to handler, so the views are touched on the
                // handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);

                    }
                }).start();

            }
        }else {
            Tools.ToastTextThread(getActivity(),msg);
        }

    }


    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (getView() != null) {
                setView();
            }
        }
    };

    public void setView(){
        if (dataBean != null){
            // The fields are replaced by the server's lists and new adapters are built around
            // them. An empty list leaves the previous adapter in place.
            list=dataBean.getList();
            if (!list.isEmpty()){
                brandBuyAdapter = new BrandBuyAdapter(getActivity(), list);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                goodslistRecyclerview.setLayoutManager(manager);
                goodslistRecyclerview.setAdapter(brandBuyAdapter);
            }
            remainTime = dataBean.getYutime();
            operateTime();
            // The first load starts the countdown; a refresh only resets the time it counts from.
            if (!isRun) {
                isRun = true;
                startRun();
            }
            toplist = dataBean.getToplist();
            if (!toplist.isEmpty()){
                brandBuyTopAdapter = new BrandBuyTopAdapter(getActivity(),toplist);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                topRecyclerView.setLayoutManager(manager);
                topRecyclerView.setAdapter(brandBuyTopAdapter);
            }
            advertisementBean = dataBean.getAdvertisement();
            if (advertisementBean != null){
                // Rounds only the banner's top corners, by 10, then loads the image from the
                // server base URL joined with the image path.
                layoutImg.setDrawTopRight(10f);
                layoutImg.setDrawTopLeft(10f);
                Glide.with(getActivity()).load(Declare.ServerletUrl+advertisementBean.getImage()).into(imgBanner1);
            }
        }
    }

    public void operateTime() {
        // Whole days. For example, 200000 seconds gives 2, and the remaining 27200 seconds format
        // as 07:33:19.
        mDay = remainTime / (86400);
        // The seconds within the last day, formatted as a time of day in UTC, e.g. 90061 gives
        // 01:01:01.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Multiplying by 1000L keeps the milliseconds in a long, so large remaining times do not
        // overflow int.
        String format = formatter.format(remainTime * 1000L);
        Log.i("time", format);
        String[] str = format.split(":");
        mHour = Integer.parseInt(str[0]) ;
        mMin = Integer.parseInt(str[1]);
        mSecond = Integer.parseInt(str[2]);
    }

    //倒计时计算
    private  long mDay = 0;
    private  long mHour = 0;
    private  long mMin = 0;
    private  long mSecond = 0;//天，小时，分钟，秒
    /**
     * True while the countdown thread runs: from the first load until the fragment is destroyed.
     */
    private boolean isRun = false;
    /**
     * One tick arrives here per message from startRun. The text has no zero padding, e.g. 5:3:9.
     * Ticks go on while the view is unbound; only a bound label is updated.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what==1){
                computeTime();
                if (tvEndTime != null) {
                    tvEndTime.setText("距结束 " + mHour + ":" + mMin + ":" + mSecond);
                }
            }
        }
    };
    /**
     * Each pass sleeps one second and then sends a tick, so after isRun turns false the thread can
     * still send one last tick before it ends.
     */
    private void startRun(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun){
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Counts down one second, borrowing a minute, an hour and then a day whenever a field drops
     * below zero; for example, 1:0:0 becomes 0:59:59. A day is borrowed only while mDay is
     * positive, so 0:0:0 with no days left becomes -1:59:59.
     */
    private  void computeTime() {

        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    if (mDay>0) {
                        mDay--;
                        mHour = 23;
                    }
                }
            }
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the bound fields are null, which is why the tick handler checks
        // tvEndTime before writing to it.
        unbinder.unbind();
    }

    /**
     * isRun stays true across a rebuilt view, so a later load reuses the running countdown thread
     * and does not start a second one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop the countdown thread
        isRun = false;
    }
}
