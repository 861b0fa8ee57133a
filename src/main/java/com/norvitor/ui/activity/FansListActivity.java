/*
 * Loads and lists the user's fans. onCreate binds the views, installs an empty adapter and calls
 * initData, which reads the stored token and asks GetFansListPresenter for the list. param()
 * supplies the token. getInfo stores the result and posts setView to the main-thread handler, and
 * setView shows the list or a toast when it is null or empty.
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
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.PersonalFansListAdapter;
import com.norvitor.ui.inf.model.FansListBean;
import com.norvitor.ui.presenter.GetFansListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetFansListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansListActivity extends BaseActivity implements GetFansListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView titleTv;

    /**
     * Holds the last payload. It is set only in getInfo when code is 100 and the bean is not null.
     */
    private FansListBean.DataBean dataBean;
    private PersonalFansListAdapter fansListAdapter;
    /**
     * Starts empty for the first adapter. setView replaces this reference with the server's list.
     */
    private List<FansListBean.DataBean.ListBean> list = new ArrayList<>();
    private GetFansListPresenter getFansListPresenter;
    private String token;
    private Intent intent;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_list);
        ButterKnife.bind(this);
        // An empty adapter is attached at once so the RecyclerView has one before the request
        // returns.
        fansListAdapter = new PersonalFansListAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(fansListAdapter);
        initData();
    }

    public void initData() {
        // Created on the main thread, so setView, posted through it, runs there.
        handler = new Handler();
        intent = getIntent();
        titleTv.setText("我的粉丝");
        token = Tools.getInfo(this, "token", "").toString();
        // Clears the shared list, which is also the list the first adapter holds, before a new
        // request.
        list.clear();
        getFansListPresenter = new GetFansListPresenter(this);
        showDialog("数据加载中......");
        getFansListPresenter.getInfo();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        // Only the token is sent; no paging or id values are passed.
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(FansListBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }

    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    /**
     * A non-empty list gets a fresh adapter, so five fans give five rows. With a null or empty
     * list, the toast appears and the adapter already attached stays.
     */
    public void setView() {
        list = dataBean.getList();
        if (list != null && !list.isEmpty()) {
            fansListAdapter = new PersonalFansListAdapter(this, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(fansListAdapter);
            fansListAdapter.setOnItemClickListener(new PersonalFansListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                }

            });
        } else {
            showShortToast("暂无数据~");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
