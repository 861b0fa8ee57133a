/*
 * Shows the shipment tracking details for one order. onCreate binds the views and calls initData,
 * which reads the order id from the launching intent and the stored token, shows a loading dialog
 * and asks the presenter to fetch the data. The presenter pulls its request parameters back
 * through params() and reports through getOrderLogistic. A successful result is kept in dataBean,
 * and setView is posted to the main-thread handler. setView fills in the carrier name and tracking
 * number, then shows a vertical list of entries, or the empty label when there are none.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.OrderLogisticAdapter;
import com.norvitor.ui.inf.model.OrderLogisticBean;
import com.norvitor.ui.presenter.OrderLogisticPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.OrderLogisticView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

public class OrderLogisticActivity extends BaseActivity implements OrderLogisticView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.text_logistic_id)
    TextView textLogisticId;
    @BindView(R.id.rv_logistic)
    RecyclerView rvLogistic;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;

    private OrderLogisticPresenter orderLogisticPresenter;
    private Intent intent;
    private String orderId;
    private String token;
    private OrderLogisticBean.DataBeanX dataBean;
    private Handler handler;
    private OrderLogisticAdapter orderLogisticAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistic);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    public void initData() {
        titleTv.setText("物流信息");
        // Created on the main thread inside onCreate, so anything posted to it later runs on the
        // main thread whatever thread delivers the result.
        handler = new Handler();
        intent = getIntent();
        // getStringExtra yields null when the launcher put no "id" extra, and that null is then
        // sent as the request's id.
        orderId = intent.getStringExtra("id");
        // Falls back to an empty default when no token is stored, and toString turns the stored
        // value into the string sent with every request.
        token = Tools.getInfo(this, "token", "").toString();
        // Created only after orderId and token are set, because the presenter reads them through
        // params() when the request is made.
        orderLogisticPresenter = new OrderLogisticPresenter(this);
        //接口请求
        showDialog("数据加载中......");
        //物流信息
        orderLogisticPresenter.getOrderLogtistic();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public HashMap<String, String> params() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("id", orderId);
        return param;
    }

    @Override
    public void getOrderLogistic(OrderLogisticBean bean, int code, String msg) {
        cancelDialog();
        // Only code 100 counts as success; any other code just shows the server message.
        if (code == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                // The view update goes through the handler rather than being made directly, so
                // setView touches the widgets on the main thread.
                handler.post(runnable);
            }
            // On success the server message is shown as well, even when bean is null and nothing
            // is drawn.
            Tools.ToastTextThread(this, msg);
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    public void setView() {
        if (dataBean != null) {
            textCompany.setText(dataBean.getCom());
            textLogisticId.setText("运单编号：" + dataBean.getNu());
            //物流信息
            if (dataBean.getData().size() > 0) {
                orderLogisticAdapter = new OrderLogisticAdapter(this, dataBean.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // Nested scrolling is turned off here, so the list does not dispatch nested scroll
                // events to an enclosing scrolling parent.
                rvLogistic.setNestedScrollingEnabled(false);
                rvLogistic.setLayoutManager(layoutManager);
                rvLogistic.setAdapter(orderLogisticAdapter);
            }else{
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
