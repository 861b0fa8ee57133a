/*
 * Lists the user's group-buy orders of one status, fetched through a presenter with the stored
 * token and the status given to newInstance. lazyLoad loads once per view creation when the base
 * class reports the fragment visible, and pulling to refresh loads again. Each load empties the
 * shown list first; the reply's list then replaces it on the handler's thread, or a no-data
 * message is toasted when it is empty.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.adapter.GroupBuyOrderListAdapter;
import com.norvitor.ui.inf.model.GroupBuyOrderListBean;
import com.norvitor.ui.presenter.GetGroupBuyOrderListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetGroupBuyOrderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyOrderListFragment extends BaseFragment implements GetGroupBuyOrderListView {
    @BindView(R.id.list_recyclerview)
    RecyclerView orderlistRecyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    Unbinder unbinder;
    private Handler handler;

    private GroupBuyOrderListAdapter groupBuyOrderListAdapter;

    private GetGroupBuyOrderListPresenter getGroupBuyOrderListPresenter;

    private String token;
    /**
     * Sent as "type" in param; it comes only from the "status" argument.
     */
    private String status;

    private List<GroupBuyOrderListBean.DataBean.ListBean> list = new ArrayList<>();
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

    /**
     * Keeps status in the arguments so it is still there when the system recreates the fragment.
     */
    public static GroupBuyOrderListFragment newInstance(String status) {
        Bundle args = new Bundle();
        GroupBuyOrderListFragment fragment = new GroupBuyOrderListFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        status = getArguments().getString("status");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = View.inflate(getActivity(), R.layout.fragment_order_list, null);
        unbinder = ButterKnife.bind(this,rootView);
        groupBuyOrderListAdapter = new GroupBuyOrderListAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderlistRecyclerview.setLayoutManager(manager);
        orderlistRecyclerview.setAdapter(groupBuyOrderListAdapter);
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // onCreateView, which can call lazyLoad, runs before onActivityCreated, so status is read
        // here too; otherwise the first request could send a null type.
        status = getArguments().getString("status");
        initView();
    }

    public void initView() {
        // Cleared so the lazy load runs once per created view; refresh calls initData directly.
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        handler = new Handler();
        // A missing token yields the default empty string, so the request still goes out, with an
        // empty token.
        token = Tools.getInfo(getActivity(), "token", "").toString();
        // Emptied before each request so old orders are not mixed with the new response; the
        // adapter showing it is told, so the list shows empty until the response arrives.
        list.clear();
        groupBuyOrderListAdapter.notifyDataSetChanged();
        getGroupBuyOrderListPresenter = new GetGroupBuyOrderListPresenter(this);
        showDialog("数据加载中......");
        getGroupBuyOrderListPresenter.getOrderList();
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> params = new HashMap<>();
        // Token is set in initData and type in lazyLoad, both before the presenter is asked for
        // the list.
        params.put("token", token);
        params.put("type", status);
        return params;
    }

    @Override
    public HashMap<String, String> operateParam() {
        return null;
    }

    @Override
    public void getOrderList(GroupBuyOrderListBean infoBean, int code, String message) {
        cancelDialog();
        if (code == 100) {
            if (infoBean != null) {
                // Replaces the list object the adapter was built on, so setView builds a new
                // adapter rather than notifying the old one.
                list = infoBean.getData().getList();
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

    public void setView() {
        // An empty reply leaves the list cleared in initData on screen and only toasts a no-data
        // message.
        if (!list.isEmpty()) {
            groupBuyOrderListAdapter = new GroupBuyOrderListAdapter(getActivity(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            orderlistRecyclerview.setLayoutManager(manager);
            orderlistRecyclerview.setAdapter(groupBuyOrderListAdapter);
        } else {
            Tools.ToastTextThread(getActivity(), "暂无数据~");
        }
    }

    @Override
    public void getResult(int code, String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
