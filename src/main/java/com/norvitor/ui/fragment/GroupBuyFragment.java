/*
 * Shows a group-buy screen: a header card for the first offer and a scrolling list of all offers,
 * filled from one presenter request. onCreateView binds the views and attaches an empty list, and
 * lazyLoad starts the request once the view exists and the inherited visibility flag is set.
 * getInfo stores the reply and has setView run on the handler's thread, where the header is filled
 * from the first item and its id recorded. A tap on the top area passes that id to the goods
 * detail screen with type "groupbuy", and pulling to refresh repeats the same request.
 */
package com.norvitor.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.adapter.GroupBuyAdapter;
import com.norvitor.ui.inf.model.GroupBuyBean;
import com.norvitor.ui.presenter.GetGroupBuyPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetGroupBuyView;
import com.norvitor.ui.widget.MyRoundLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyFragment extends BaseFragment implements GetGroupBuyView {

    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.buy_num)
    TextView buyNum;
    @BindView(R.id.tv_org_price)
    TextView tvOrgPrice;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.goodslist_recyclerview)
    RecyclerView goodslistRecyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.layout_img)
    MyRoundLayout layoutImg;

    Unbinder unbinder;

    private GroupBuyAdapter groupBuyAdapter;

    /**
     * Starts empty and is replaced wholesale by the reply's list in setView; the tap handler
     * treats an empty list as nothing loaded yet.
     */
    private List<GroupBuyBean.DataBean.ListBean> list =new ArrayList<>();

    /**
     * True only between view creation and the first load, so each created view loads once through
     * lazyLoad.
     */
    private boolean isPrepared = false;

    private Handler handler;

    /**
     * Latest reply data, set in getInfo and read later in setView.
     */
    private GroupBuyBean.DataBean dataBean;

    private GetGroupBuyPresenter getGroupBuyPresenter;

    private DecimalFormat df;

    /**
     * Id of the first offer, set in setView and sent as the "id" extra to the detail screen.
     */
    private String id;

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = View.inflate(getActivity(), R.layout.fragment_group_buy, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Two fixed decimals for prices, so 12.5 shows as "12.50" and 3 as "3.00".
        df = new DecimalFormat("0.00");
        groupBuyAdapter = new GroupBuyAdapter(getActivity(),list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodslistRecyclerview.setLayoutManager(manager);
        goodslistRecyclerview.setAdapter(groupBuyAdapter);
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared needs the bound views from onCreateView, and isVisible comes from the base
        // class; both must hold.
        if (!isPrepared || !isVisible) {
            return;
        }
        initView();
    }

    public void initView() {
        // Cleared before loading so later lazyLoad calls return early until onCreateView runs
        // again.
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The swipe spinner is stopped at once; the dialog shown in initData stands for
                // progress instead.
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // A Handler made with no arguments binds to the calling thread's Looper, the main thread
        // from lifecycle and refresh callbacks, so setView posted to it may touch views.
        handler = new Handler();
        getGroupBuyPresenter = new GetGroupBuyPresenter(this);
        showDialog("数据加载中......");
        getGroupBuyPresenter.getInfo();
    }

    @OnClick(R.id.ll_top_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_view:
                // Until an offer has loaded, id is still null, so the tap does nothing.
                if (!list.isEmpty()) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", "groupbuy");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        // This request sends no parameters.
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    public void getInfo(GroupBuyBean infoBean, int code, String message) {
        cancelDialog();
        // Only code 100 counts as success; any other code shows the returned message as a toast.
        if (code == 100) {
            if (infoBean != null) {
                dataBean = infoBean.getData();
                // The worker thread only posts setView to the handler, so the views are still
                // changed on the handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(getActivity(), message);
        }
    }

    /**
     * Works only when the reply had data and at least one offer; an empty list leaves the previous
     * header and adapter on screen.
     */
    public void setView() {
        if (dataBean != null) {
            list=dataBean.getList();
            if (!list.isEmpty()) {
                id=list.get(0).getId();
                // A new adapter on the new list object replaces the earlier one rather than
                // notifying it.
                groupBuyAdapter = new GroupBuyAdapter(getActivity(),list);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                goodslistRecyclerview.setLayoutManager(manager);
                goodslistRecyclerview.setAdapter(groupBuyAdapter);
                goodsName.setText(list.get(0).getGoodsname());
                buyNum.setText(list.get(0).getRnumber() + "人已团");
                tvOrgPrice.setText("￥" + df.format(list.get(0).getGoodsprice()));
                //中划线
                tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                tvGroupNum.setText(list.get(0).getPeoplenumber() + "人团");
                tvGroupPrice.setText("￥" + df.format(list.get(0).getAssprice()));
                // The image path from the reply is relative, so the server base from Declare is
                // put in front.
                Glide.with(getActivity()).load(Declare.ServerletUrl + list.get(0).getGoodsimage()).into(goodImg);
                layoutImg.setAllDiagonal(10.0F);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound view fields are null after this.
        unbinder.unbind();
    }
}
