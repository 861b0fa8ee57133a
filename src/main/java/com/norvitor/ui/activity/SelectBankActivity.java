/*
 * Lists banks for the user to pick from and hands the chosen bank's id and name back to the
 * activity that started it. initData reads the stored "token", sets the title, shows a loading
 * dialog and starts the request through GetBankPresenter; param supplies the token under "token".
 * getBankList closes the dialog, and when errorCode is 100 and the list is non-empty it posts
 * setView. setView installs a new adapter whose item listener sets RESULT_OK and finishes.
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
import com.norvitor.ui.adapter.SelectBankListAdapter;
import com.norvitor.ui.inf.model.BankBean;
import com.norvitor.ui.presenter.GetBankPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetBankView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectBankActivity extends BaseActivity implements GetBankView {


    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<BankBean.DataBean.ListBean> list = new ArrayList<BankBean.DataBean.ListBean>();
    private SelectBankListAdapter selectBankListAdapter;
    private Handler handler;
    /**
     * Read once in initData; it is "" when nothing is stored under "token".
     */
    private String token;
    private GetBankPresenter getBankPresenter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);

        // Empty placeholder adapter; setView replaces it, and only the replacement gets an item
        // listener.
        selectBankListAdapter = new SelectBankListAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectBankListAdapter);

        initData();

    }

    public void initData() {
        // Created on the main thread so that setView, posted to it later, runs there.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        titleTv.setText("选择银行");
        getBankPresenter = new GetBankPresenter(this);
        showDialog("数据加载中......");
        getBankPresenter.getBankList();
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
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", token);
        return hashMap;
    }

    @Override
    public void getBankList(BankBean bankBean, int errorCode, String msg) {
        // Closed before any check, so the dialog goes away on success, failure and a null bean
        // alike.
        cancelDialog();
        if (errorCode == 100) {
            // With errorCode 100 and a null bean nothing happens after the dialog is closed: no
            // list and no toast.
            if (bankBean != null) {
                // Replaces the list field; setView and the item listener both read this new list.
                list = bankBean.getData().getList();
                if (!list.isEmpty()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(setView);
                        }
                    }).start();
                } else {
                    Tools.ToastTextThread(this, "暂无数据~");
                }
            }
        } else {
            // Any errorCode other than 100 shows the message that came with the result.
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A fresh adapter over the current list is installed each run, and the listener is
            // attached to it.
            selectBankListAdapter = new SelectBankListAdapter(SelectBankActivity.this, list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectBankActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectBankListAdapter);
            selectBankListAdapter.setOnItemClickListener(new SelectBankListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    intent = new Intent();
                    // position indexes the same list the adapter was built from, so the id and
                    // name belong to the tapped row.
                    intent.putExtra("typeId", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getName());
                    // The caller reads "typeId" and "name" from the returned intent.
                    setResult(RESULT_OK, intent);
                    // Finishing right after setResult returns the chosen bank to the caller at
                    // once.
                    finish();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
