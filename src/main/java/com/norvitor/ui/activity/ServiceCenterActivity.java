/*
 * Loads the customer-service question list once on open and shows it in a RecyclerView. initData
 * shows a wait dialog and asks ServiceCenterPresenter for data, sending the token from param().
 * getInfo closes the dialog, keeps the returned list and posts setView to draw it in the short
 * form. The more button redraws the full list, and the call button opens a popup whose phone entry
 * dials Declare.ServicePhone when CALL_PHONE is granted.
 */
package com.norvitor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.ServiceCenterAdapter;
import com.norvitor.ui.inf.model.ServiceCenterBean;
import com.norvitor.ui.presenter.ServiceCenterPresenter;
import com.norvitor.ui.tools.CallPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.ServiceCenterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Customer-service centre: the common questions (first five, all after "查看更多问题"), each opening
 * AnswerActivity with "id" and "question", and a call entry for Declare.ServicePhone.
 */
public class ServiceCenterActivity extends BaseActivity implements ServiceCenterView, View.OnClickListener {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private TextView tvMore;

    private ServiceCenterAdapter serviceCenterAdapter;
    /**
     * Replaced by the server list in getInfo. The item click reads it by position, so it must be
     * the same list the adapter was given.
     */
    private List<ServiceCenterBean.DataBean.ListBean> list = new ArrayList<>();
    private ServiceCenterPresenter serviceCenterPresenter;
    private CallPopWindow callPopWindow;
    /**
     * Created in initData on the main thread, so the setView posted from getInfo runs there.
     */
    private Handler handler;
    private String token;

    /**
     * Draws the short form; it is posted rather than called so the view work runs on the handler's
     * thread.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView("part");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvMore = (TextView) findViewById(R.id.tv_more);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_call).setOnClickListener(this);
        tvMore.setOnClickListener(this);
        initData();
    }

    public void initData() {
        titleTv.setText("客服中心");
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        serviceCenterPresenter = new ServiceCenterPresenter(this);
        showDialog("数据加载中......");
        serviceCenterPresenter.getInfo();
    }

    /**
     * type "part" shows at most five questions, "all" shows every question.
     */
    public void setView(String type) {
        if (list != null && !list.isEmpty()) {
            // A new adapter is built on every call, so switching to "all" replaces the short
            // adapter instead of updating it.
            serviceCenterAdapter = new ServiceCenterAdapter(this, list, type);
            serviceCenterAdapter.setOnItemClickListener(new ServiceCenterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    Intent intent = new Intent(ServiceCenterActivity.this, AnswerActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("question", list.get(position).getName());
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(serviceCenterAdapter);
            // Example: with 8 questions in "part", 5 show and the button is visible; after "all",
            // or with 5 or fewer questions, it is hidden.
            tvMore.setVisibility(type.equals("part") && list.size() > 5 ? View.VISIBLE : View.GONE);
        } else {
            // Reached when the server sent no questions.
            showShortToast("暂无数据~");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_more:
                setView("all");
                break;
            case R.id.tv_call:
                // A new popup for each tap; the number it shows comes from the shared
                // Declare.ServicePhone.
                callPopWindow = new CallPopWindow(ServiceCenterActivity.this, itemsOnClick, Declare.ServicePhone);
                callPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            callPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_phone:
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + Declare.ServicePhone));
                    // Without the permission, the handler returns after the popup is dismissed and
                    // no call is placed; no permission is requested here.
                    if (ActivityCompat.checkSelfPermission(ServiceCenterActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(ServiceCenterBean bean, int code, String msg) {
        cancelDialog();
        // On success with no data, the list is left unchanged and nothing is drawn.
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
