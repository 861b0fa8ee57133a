/*
 * Requests one after-sale order through AfterSaleOrderDetailPresenter and fills the detail views
 * from the reply. initData reads the order id and token, shows the loading dialog and calls
 * getInfo; param() supplies both values. The getInfo callback cancels the dialog, keeps the
 * returned record in listBean and posts setView to the main-thread handler. setView writes the
 * state text, image, name, sku value, price, quantity and description.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.AfterSaleOrderDetailBean;
import com.norvitor.ui.presenter.AfterSaleOrderDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AfterSaleOrderDetailView;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * One after-sale order, whose id comes from the "orderid" extra: its state, the goods and the
 * user's description.
 */
public class AfterSaleOrderDetailActivity extends BaseActivity implements AfterSaleOrderDetailView {

    private TextView titleTv;
    private TextView tvStatus;
    private ImageView imgGoods;
    private TextView textGoodsName;
    private TextView textSku;
    private TextView textPrice;
    private TextView textNum;
    private TextView tvContent;

    private AfterSaleOrderDetailPresenter afterSaleOrderDetailPresenter;
    /**
     * A single record: getData().getList() returns one ListBean, not a collection.
     */
    private AfterSaleOrderDetailBean.DataBean.ListBean listBean;
    private Handler handler;
    private String token;
    private String orderId;

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_order_detail);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        imgGoods = (ImageView) findViewById(R.id.img_goods);
        textGoodsName = (TextView) findViewById(R.id.text_goods_name);
        textSku = (TextView) findViewById(R.id.text_sku);
        textPrice = (TextView) findViewById(R.id.text_price);
        textNum = (TextView) findViewById(R.id.text_num);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    public void initData() {
        titleTv.setText("售后详情");
        // Created on the main thread before the request is sent, so getInfo can post setView to
        // it.
        handler = new Handler();
        orderId = getIntent().getStringExtra("orderid");
        token = Tools.getInfo(this, "token", "").toString();
        afterSaleOrderDetailPresenter = new AfterSaleOrderDetailPresenter(this);
        showDialog("数据加载中......");
        afterSaleOrderDetailPresenter.getInfo();
    }

    public void setView() {
        // The states read as in AfterSaleOrderListAdapter.
        switch (listBean.getState()) {
            case 0:
                tvStatus.setText("未处理");
                break;
            case 1:
                tvStatus.setText("售后完成");
                break;
            case 2:
                tvStatus.setText("售后关闭");
                break;
        }
        // The image path is appended directly to Declare.ServerletUrl, with no separator added
        // between them.
        Glide.with(this).load(Declare.ServerletUrl + listBean.getImage()).into(imgGoods);
        textGoodsName.setText(listBean.getName());
        textSku.setText(listBean.getSkuvalue());
        // Always two decimals: a price of 12.5 shows as ￥12.50, and 3 shows as ￥3.00.
        textPrice.setText("￥" + new DecimalFormat("0.00").format(listBean.getPrice()));
        // The quantity gets an x prefix, so 2 shows as x2.
        textNum.setText("x" + listBean.getNumber());
        tvContent.setText(listBean.getCenter());
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", orderId);
        return map;
    }

    @Override
    public void getInfo(AfterSaleOrderDetailBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // Every level is null-checked. If any is missing, the dialog still closes but setView
            // never runs, so the views keep their layout defaults.
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                listBean = bean.getData().getList();
                handler.post(setView);
            }
        } else {
            // On a failure code only the server's message is shown; the views stay empty.
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
