/*
 * Fetches one member's commission records and lists them. initData reads the token and the "id"
 * extra, shows a loading dialog and calls TeamManagePresenter.getDetailInfo. The answer lands in
 * getDetailInfo, which keeps the DataBean and posts setView to the main-thread handler. setView
 * builds a TeamManageDetailAdapter over the record list, or toasts when there is none.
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
import com.norvitor.ui.adapter.TeamManageDetailAdapter;
import com.norvitor.ui.inf.model.TeamManageBean;
import com.norvitor.ui.inf.model.TeamManageDetailBean;
import com.norvitor.ui.presenter.TeamManagePresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.TeamManageView;

import java.util.HashMap;

/**
 * One team member's orders with amount, rate, commission and settlement state. The member comes
 * from the "id" extra.
 */
public class TeamManageDetailActivity extends BaseActivity implements TeamManageView {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private TeamManagePresenter teamManagePresenter;
    private TeamManageDetailAdapter teamManageDetailAdapter;
    /**
     * Last detail answer; read by setView on the main thread.
     */
    private TeamManageDetailBean.DataBean dataBean;
    private Handler handler;
    private String token;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage_detail);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Only the layout manager is set here; no adapter exists until data arrives, so the list
        // is blank while loading.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    public void initData() {
        titleTv.setText("提成明细");
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        // Read here so that param() can send it with the detail request.
        id = getIntent().getStringExtra("id");
        teamManagePresenter = new TeamManagePresenter(this);
        showDialog("数据加载中......");
        teamManagePresenter.getDetailInfo();
    }

    /**
     * The detail endpoint takes the member's id besides the token.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    /**
     * Only the team list asks for the summary.
     */
    @Override
    public void getInfo(TeamManageBean bean, int code, String msg) {
    }

    @Override
    public void getDetailInfo(TeamManageDetailBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A success code with a null bean closes the dialog and leaves the list blank, with no
            // toast.
            if (bean != null) {
                dataBean = bean.getData();
                handler.post(setView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A missing data object, a missing list and an empty list all show the no-data toast
            // instead of an adapter.
            if (dataBean != null && dataBean.getList() != null && !dataBean.getList().isEmpty()) {
                teamManageDetailAdapter = new TeamManageDetailAdapter(TeamManageDetailActivity.this, dataBean.getList());
                recyclerView.setAdapter(teamManageDetailAdapter);
            } else {
                showShortToast("暂无数据~");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
