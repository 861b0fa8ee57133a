/*
 * Shows one order's details and lets the user act on it. onCreate binds the views and calls
 * initData, which reads the order id from the launching intent and asks GetOrderDetailPresenter
 * for the order. The reply arrives in getInfo, which stores the data and has setView run on the
 * main thread through handler. setView then fills the goods list, prices, address and timestamps,
 * and shows the status rows and buttons that match the order state. It also starts a countdown
 * that ticks once a second and closes the screen when it reaches zero. Cancel and confirm clicks
 * go back through the presenter to getResult, and pay and logistics clicks open other screens.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.OrderDetailGoodsAdapter;
import com.norvitor.ui.inf.model.OrderDetailBean;
import com.norvitor.ui.presenter.GetOrderDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetOrderDetailView;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements GetOrderDetailView {

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    AutoLinearLayout llPayTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_delivery_time)
    AutoLinearLayout llDeliveryTime;
    @BindView(R.id.tv_finished_time)
    TextView tvFinishedTime;
    @BindView(R.id.ll_finished_time)
    AutoLinearLayout llFinishedTime;
    /**
     * Created in initData, which runs from onCreate on the main thread, so work posted here runs
     * where views may be touched.
     */
    private Handler handler;
    private String token;
    /**
     * Order id taken from the intent extra "orderId" and sent as "id" by param(); it stays null if
     * the intent carries no extras.
     */
    private String ordersnumber;
    private Intent intent;
    private GetOrderDetailPresenter getOrderDetailPresenter;
    private OrderDetailBean.DataBean dataBean;
    /**
     * Stays null until setView has run, yet the pay and logistics click handlers read it.
     */
    private OrderDetailBean.DataBean.ListBean listBean;
    /**
     * Id of the loaded order, sent by operateParam, so confirm and cancel requests only carry an
     * id once setView has run.
     */
    private String ordersId;
    /**
     * Remaining time in seconds, as given by the order's etime value; operateTime splits it into
     * the fields below.
     */
    private int remainTime;
    private List<OrderDetailBean.DataBean.ListBean.GoodslistBean> list = new ArrayList<>();
    private OrderDetailGoodsAdapter orderDetailGoodsAdapter;
    /**
     * Countdown parts: operateTime sets them once, then computeTime decrements them on the main
     * thread.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;// 天/时/分/秒
    /**
     * Keeps the countdown thread looping; onDestroy clears it so the loop ends.
     */
    private boolean isRun = true;
    @BindView(R.id.text_check_logistic)
    TextView textCheckLogistic;
    @BindView(R.id.text_confirm_receive)
    TextView textConfirmReceive;
    @BindView(R.id.text_cancel_order)
    TextView textCancelOrder;
    @BindView(R.id.text_pay_now)
    TextView textPayNow;
    @BindView(R.id.ll_remain_time)
    AutoLinearLayout llRemainTime;
    /**
     * This handler is built when the activity is constructed, which happens on the main thread, so
     * handleMessage can update tvRemainTime safely. Each message with what == 1 is one second: for
     * example 1:0:0 becomes 0:59:59 and is shown as "0:59:59" without zero padding.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {             //开局倒计时
                computeTime();
                tvRemainTime.setText(mHour + ":" + mMin
                        + ":" + mSecond);
                // When every part reaches zero the screen closes, ending the countdown view.
                if (mHour == 0 && mMin == 0 && mSecond == 0) {
                    finish();
                }
            }
        }
    };

    /**
     * ButterKnife.bind must come before any bound view is used. An adapter over the still-empty
     * list is attached at once, so the RecyclerView has an adapter before the order data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(OrderDetailActivity.this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(OrderDetailActivity.this, true);
        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(OrderDetailActivity.this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecyclerview.setLayoutManager(linearLayoutManager);
        goodsRecyclerview.setAdapter(orderDetailGoodsAdapter);
        initData();
    }

    /**
     * Must run after the views are bound: showDialog and the presenter's later callback both touch
     * the UI.
     */
    public void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            ordersnumber = bundle.getString("orderId");
        }
        handler = new Handler();
        // The token defaults to "" when nothing is stored, and it is sent with both the detail
        // request and the order actions.
        token = Tools.getInfo(OrderDetailActivity.this, "token", "").toString();
        getOrderDetailPresenter = new GetOrderDetailPresenter(this);
        showDialog("数据加载中......");
        // The presenter builds its request from param(), and getInfo(OrderDetailBean, int, String)
        // below handles the reply.
        getOrderDetailPresenter.getInfo();
    }

    /**
     * One handler for all five clickable views. Confirm and cancel show a wait dialog until
     * getResult closes it.
     */
    @OnClick({R.id.ll_back, R.id.text_confirm_receive,
            R.id.text_cancel_order, R.id.text_pay_now, R.id.text_check_logistic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.text_confirm_receive:
                showDialog("请稍后......");
                getOrderDetailPresenter.getResult("confirmorder");
                break;
            case R.id.text_cancel_order:
                showDialog("请稍后......");
                getOrderDetailPresenter.getResult("cancelorder");
                break;
            case R.id.text_pay_now:
                // Pays the order's actual amount. listBean must already have been loaded by
                // setView.
                jumpToOrderPay(listBean.getId(),listBean.getActualamount());
                break;
            case R.id.text_check_logistic:
                Intent intent = new Intent(OrderDetailActivity.this, OrderLogisticActivity.class);
                intent.putExtra("id" , listBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Request parameters for loading the details: the stored token and the order id that came with
     * the intent.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", ordersnumber);
        return params;
    }

    /**
     * Code 100 counts as success, and any other code shows the server message as a toast. On
     * success the data is kept in dataBean, and setView is posted to handler, so it runs on the
     * main thread whichever thread delivered this callback.
     */
    @Override
    public void getInfo(OrderDetailBean orderDetailBean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (orderDetailBean != null) {
                dataBean = orderDetailBean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(OrderDetailActivity.this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    /**
     * Rebuilds the whole screen from dataBean, and does nothing if the data or its list part is
     * null.
     */
    public void setView() {
        if (dataBean != null) {
            listBean = dataBean.getList();
            if (listBean != null) {
                list = listBean.getGoodslist();
                // A non-empty goods list replaces the adapter from onCreate. With an empty list
                // the older adapter stays attached.
                if (!list.isEmpty()) {
                    orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(OrderDetailActivity.this, list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetailActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    goodsRecyclerview.setLayoutManager(linearLayoutManager);
                    goodsRecyclerview.setAdapter(orderDetailGoodsAdapter);
                    orderDetailGoodsAdapter.setOnItemClickListener(new OrderDetailGoodsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                            // Reads the list field at click time, which holds the goods list that
                            // setView assigned.
                            intent.putExtra("id", list.get(position).getGoodsid());
                            intent.putExtra("type", "normal");
                            startActivity(intent);
                        }
                    });
                }
                // Everything state-dependent is hidden first, so that each case below only has to
                // show what its state needs.
                textCancelOrder.setVisibility(View.GONE);
                textPayNow.setVisibility(View.GONE);
                textConfirmReceive.setVisibility(View.GONE);
                textCheckLogistic.setVisibility(View.GONE);
                llRemainTime.setVisibility(View.GONE);
                llPayTime.setVisibility(View.INVISIBLE);
                llDeliveryTime.setVisibility(View.INVISIBLE);
                llFinishedTime.setVisibility(View.INVISIBLE);
                // States 1 to 6 each choose an icon and which time rows and buttons appear. Only
                // state 1 shows the countdown, and any other value leaves everything hidden.
                switch (listBean.getState()) {
                    case 1://待付款
                        statusImg.setBackgroundResource(R.mipmap.img_wait_pay);
                        llRemainTime.setVisibility(View.VISIBLE);
                        textCancelOrder.setVisibility(View.VISIBLE);
                        textPayNow.setVisibility(View.VISIBLE);
                        break;
                    case 2://待发货
                        statusImg.setBackgroundResource(R.mipmap.img_wait_delivery);
                        llPayTime.setVisibility(View.VISIBLE);
                        textCancelOrder.setVisibility(View.VISIBLE);
                        break;
                    case 3://待收货
                        statusImg.setBackgroundResource(R.mipmap.img_wait_delivery);
                        llPayTime.setVisibility(View.VISIBLE);
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        textConfirmReceive.setVisibility(View.VISIBLE);
                        textCheckLogistic.setVisibility(View.VISIBLE);
                        break;
                    case 4://交易失败
                        statusImg.setBackgroundResource(R.mipmap.img_fail);
                        // In state 4 the pay button becomes INVISIBLE, so it keeps its layout
                        // space without being shown.
                        textPayNow.setVisibility(View.INVISIBLE);
                        break;
                    case 5://交易完成
                        statusImg.setBackgroundResource(R.mipmap.img_success);
                        llPayTime.setVisibility(View.VISIBLE);
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        llFinishedTime.setVisibility(View.VISIBLE);
                        textCheckLogistic.setVisibility(View.VISIBLE);
                        break;
                    case 6://交易完成
                        statusImg.setBackgroundResource(R.mipmap.img_success);
                        llPayTime.setVisibility(View.VISIBLE);
                        llDeliveryTime.setVisibility(View.VISIBLE);
                        llFinishedTime.setVisibility(View.VISIBLE);
                        textCheckLogistic.setVisibility(View.VISIBLE);
                        break;
                }
                // Saved for operateParam, so a later confirm or cancel request acts on this order.
                ordersId = listBean.getId();
                remainTime = listBean.getEtime();
                // The countdown starts for every state, although its row is visible only in state
                // 1.
                operateTime();
                orderId.setText(listBean.getOrdernumber());
                tvStatus.setText(listBean.getStatevalue());
                tvCreateTime.setText(listBean.getCreate_time());
                tvPayTime.setText(listBean.getPaytime());
                tvDeliveryTime.setText(listBean.getExpresstime());
                tvFinishedTime.setText(listBean.getSignfortime());
                name.setText(listBean.getPeople());
                phone.setText(listBean.getPhone());
                // The four address parts are joined with no separator between them.
                address.setText(listBean.getProvince() +
                        listBean.getCity() +
                        listBean.getArea() +
                        listBean.getDetailed());
                // The "0.00" pattern always shows two decimals, for example 12.5 becomes "¥12.50".
                tvGoodsPrice.setText("¥" + new DecimalFormat("0.00").format(listBean.getGoodstotalsum()));
                tvFreight.setText("¥" + new DecimalFormat("0.00").format(listBean.getFreight()));
                tvTotalPrice.setText("¥" + new DecimalFormat("0.00").format(listBean.getTotalsum()));
                // Unlike the three prices above, the actual amount is shown without the "¥"
                // prefix.
                tvActualPrice.setText("" + new DecimalFormat("0.00").format(listBean.getActualamount()));
            }
        }
    }

    /**
     * Parameters for confirm and cancel, using the id of the loaded order, not the id from the
     * intent.
     */
    @Override
    public HashMap<String, String> operateParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", ordersId);
        return params;
    }

    /**
     * The message is always toasted, and on code 100 the screen also closes.
     */
    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        if (code == 100) {
            finish();
        }
        Tools.ToastTextThread(OrderDetailActivity.this, msg);

    }

    /**
     * Passes the order id, the amount to pay and the fixed type "normal" to the payment screen.
     */
    public void jumpToOrderPay(String id, double actualamount) {
        Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("totalPrice", actualamount);
        intent.putExtra("type", "normal");
        startActivity(intent);
    }


    /**
     * Splits remainTime into parts. For example 90061 gives mDay 1, mHour 25, mMin 1 and mSecond
     * 1. mHour is total hours and is not reduced modulo 24, so the display shows 25:1:1.
     */
    public void operateTime() {
        mDay = remainTime / (24 * 60 * 60);
        mHour = remainTime / (60 * 60);
        mMin = (remainTime / (60)) % 60;
        mSecond = remainTime % 60;
        startRun();
    }

    /**
     * Each call starts its own background thread. That thread touches no views itself: it sleeps
     * one second and then sends a what == 1 message to timeHandler. It checks isRun only between
     * ticks, so it can send one more message after onDestroy.
     */
    private void startRun() {
        Thread timeCountThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        timeCountThread.start();
    }

    /**
     * Takes one second away and borrows from the next larger unit when a part goes below zero. For
     * example 0:1:0 becomes 0:0:59. An hour is borrowed from mDay only while mDay is above zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    // borrow an hour from the remaining days
                    if (mDay > 0) {
                        mDay--;
                        mHour = 23;
                    }
                }
            }
        }
    }

    /**
     * Clearing the flag lets each countdown thread leave its loop after its current sleep.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the countdown thread
        isRun = false;
    }
}
