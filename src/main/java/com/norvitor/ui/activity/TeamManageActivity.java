/*
 * Shows the signed-in user's team list. onCreate attaches a TeamManageGradeOneAdapter over an
 * empty list, then initData calls TeamManagePresenter.getInfo, with param() giving the token. The
 * answer lands in getInfo, which keeps the DataBean and posts setView to the handler; setView
 * swaps in a new adapter over the returned list or shows a no-data toast. getDetailInfo belongs to
 * the shared TeamManageView and stays empty here.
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
import com.norvitor.ui.adapter.TeamManageGradeOneAdapter;
import com.norvitor.ui.inf.model.TeamManageBean;
import com.norvitor.ui.inf.model.TeamManageDetailBean;
import com.norvitor.ui.presenter.TeamManagePresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.TeamManageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 团队管理
 * <p>
 * Lists the first-level members; each row expands into its second-level members, and a tap opens
 * TeamManageDetailActivity with the member's id.
 */
public class TeamManageActivity extends BaseActivity implements TeamManageView {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private TeamManagePresenter teamManagePresenter;
    private TeamManageGradeOneAdapter teamManageGradeOneAdapter;
    private List<TeamManageBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Last summary received; read by the setView runnable on the main thread.
     */
    private TeamManageBean.DataBean dataBean;
    private Handler handler;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage);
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
        // The adapter reads list.size() unguarded, so it starts over an empty list.
        teamManageGradeOneAdapter = new TeamManageGradeOneAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamManageGradeOneAdapter);
        initData();
    }

    public void initData() {
        titleTv.setText("团队管理");
        // Bound to the main looper because initData runs from onCreate.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        teamManagePresenter = new TeamManagePresenter(this);
        showDialog("数据加载中......");
        teamManagePresenter.getInfo();
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(TeamManageBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A success code with a null bean closes the dialog and leaves the empty list showing.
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
            // A missing data object, a missing list and an empty list all end in the toast,
            // leaving the earlier adapter in place.
            if (dataBean != null && dataBean.getList() != null && !dataBean.getList().isEmpty()) {
                // The field is repointed so it matches the list the new adapter holds.
                list = dataBean.getList();
                // A new adapter is built because the old one was constructed over the previous
                // list reference.
                teamManageGradeOneAdapter = new TeamManageGradeOneAdapter(TeamManageActivity.this, list);
                recyclerView.setAdapter(teamManageGradeOneAdapter);
            } else {
                showShortToast("暂无数据~");
            }
        }
    };

    /**
     * Only the detail screen asks for details.
     */
    @Override
    public void getDetailInfo(TeamManageDetailBean bean, int code, String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
