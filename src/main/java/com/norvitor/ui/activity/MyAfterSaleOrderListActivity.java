/*
 * Loads the signed-in user's after-sale orders once and shows them as a vertical list. onCreate
 * binds the views and calls initData, which reads the stored token, shows a loading dialog and
 * asks AfterSaleOrderListPresenter for the data; the reply arrives in getInfo. A successful reply
 * stores the list and posts setView to the handler made in initData, so the adapter is built on
 * the handler's thread. The handler has to exist before the request starts, which is why initData
 * creates it first.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.AfterSaleOrderListAdapter;
import com.norvitor.ui.inf.model.AfterSaleOrderListBean;
import com.norvitor.ui.presenter.AfterSaleOrderListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AfterSaleOrderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's after-sale orders; each row's "detail" opens AfterSaleOrderDetailActivity.
 */
public class MyAfterSaleOrderListActivity extends BaseActivity implements AfterSaleOrderListView {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private AfterSaleOrderListAdapter afterSaleOrderListAdapter;
    /**
     * getInfo replaces this whole list with the server's list. It becomes null if the reply
     * carries no list, and setView treats that as empty.
     */
    private List<AfterSaleOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private AfterSaleOrderListPresenter afterSaleOrderListPresenter;
    private Handler handler;
    private String token;

    /**
     * getInfo posts this instead of calling setView directly, so the RecyclerView is only touched
     * on the handler's thread.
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
        setContentView(R.layout.activity_my_after_sale_order_list);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    public void initData() {
        titleTv.setText("售后订单");
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        afterSaleOrderListPresenter = new AfterSaleOrderListPresenter(this);
        showDialog("数据加载中......");
        afterSaleOrderListPresenter.getInfo();
    }

    public void setView() {
        // A null or empty list shows only the "no data" toast and leaves the RecyclerView without
        // an adapter.
        if (list != null && !list.isEmpty()) {
            afterSaleOrderListAdapter = new AfterSaleOrderListAdapter(this, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(afterSaleOrderListAdapter);
        } else {
            showShortToast("暂无数据~");
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        // The token is the only request parameter.
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(AfterSaleOrderListBean bean, int code, String msg) {
        cancelDialog();
        // 100 is the success code, and any other code shows the server's msg. A successful reply
        // with no bean or no data changes nothing and shows no toast.
        if (code == 100) {
            if (bean != null && bean.getData() != null) {
                list = bean.getData().getList();
                handler.post(setView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
