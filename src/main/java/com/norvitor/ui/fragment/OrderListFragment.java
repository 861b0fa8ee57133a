/*
 * Loads the orders for one status from a server and carries out order actions that arrive over
 * EventBus. The fragment acts as GetOrderListView for GetOrderListPresenter: param() supplies the
 * list request, operateParam() supplies an action, and getOrderList and getResult receive the
 * replies. Each reply is passed to the main thread through handler, which initData creates.
 * setView shows a fetched list, and changeView reloads the list after any action reply. isPrepared
 * and lazyLoad hold back the first load until the view exists and the page is visible, and pull to
 * refresh reruns initData.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.adapter.OrderListAdapter;
import com.norvitor.ui.eventbus.OrderOperate;
import com.norvitor.ui.inf.model.OrderListBean;
import com.norvitor.ui.presenter.GetOrderListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetOrderListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseFragment implements GetOrderListView {

    /**
     * Both view fields are assigned with findViewById in onCreateView.
     */
    RecyclerView orderlistRecyclerview;
    SwipeRefreshLayout refreshlayout;
    Unbinder unbinder;
    private OrderListAdapter orderListAdapter;
    private GetOrderListPresenter getOrderListPresenter;
    private String status;
    private String token;
    /**
     * Set from each OrderOperate event and sent as "id" by operateParam.
     */
    private String orderId;
    private String type;//操作类型

    private Handler handler;
    private List<OrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private boolean isPrepared = false;

    public static OrderListFragment newInstance(String status) {

        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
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
        View view = View.inflate(getActivity(), R.layout.fragment_order_list, null);
        orderlistRecyclerview = (RecyclerView) view.findViewById(R.id.list_recyclerview);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        unbinder = ButterKnife.bind(this, view);
        // The check stops a second registration when the view is rebuilt, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        status = getArguments().getString("status");
        initView();
    }

    public void initView() {
        // Clearing the flag makes later lazyLoad calls return early. The refresh listener calls
        // initData directly.
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, while the reload finishes later through getOrderList.
                refreshlayout.setRefreshing(false);
                initData();
            }
        });
    }

    public void initData() {
        // Created on the main thread, so setView and changeView run there when posted.
        handler = new Handler();
        token = Tools.getInfo(getActivity(), "token", "").toString();
        // The old orders disappear at once, and the empty adapter stays if the reply fails or is
        // not code 100.
        list.clear();
        orderListAdapter = new OrderListAdapter(getActivity(), list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderlistRecyclerview.setLayoutManager(manager);
        orderlistRecyclerview.setAdapter(orderListAdapter);
        getOrderListPresenter = new GetOrderListPresenter(this);
        getOrderListPresenter.getOrderList();
    }


    /**
     * EventBus delivers onEventMainThread on the main thread, to every page that has a view, in
     * every order list still open. Only the page on screen in the list in front, whose initData
     * has built the presenter, acts on it. orderId is stored first because the presenter reads it
     * through operateParam.
     */
    public void onEventMainThread(OrderOperate orderOperate) {
        if (!isVisible || !isResumed()) {
            return;
        }
        orderId = orderOperate.getOrderId();
        type = orderOperate.getType();
        getOrderListPresenter.getResult(type);
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        // The status chosen in newInstance is sent under the key "id".
        param.put("id", status);
        return param;
    }

    @Override
    public void getOrderList(OrderListBean bean, int code, String msg) {
        if (code == 100) {
            if (bean != null) {
                // list now points to the server's list, while the adapter from initData still
                // holds the old cleared list. That is why setView builds a new adapter.
                list = bean.getData().getList();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The post runs setView on the main thread, where the views can be
                        // touched.
                        handler.post(setView);
                    }
                }).start();
            }
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    public void setView() {
        try {
            // An empty result keeps the empty adapter that initData set.
            if (!list.isEmpty()) {
                orderListAdapter = new OrderListAdapter(getActivity(), list, getActivity());
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                orderlistRecyclerview.setLayoutManager(manager);
                orderlistRecyclerview.setAdapter(orderListAdapter);
            }
        } catch (Exception e) {
            // Any exception thrown while setting the adapter is printed and goes no further.
            e.printStackTrace();
        }
    }

    @Override
    public HashMap<String, String> operateParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("id", orderId);
        return param;
    }

    @Override
    public void getResult(int code, String msg) {
        // Both outcomes post changeView, so the list is reloaded from the server whether or not
        // the action succeeded.
        if (code == 100) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();
        }
        // The server message is shown as a toast in both cases.
        Tools.ToastTextThread(getActivity(), msg);
    }

    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after onDestroyView finds the views unbound and reloads nothing.
            if (getView() != null) {
                initData();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here means a page without a view no longer receives OrderOperate events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
