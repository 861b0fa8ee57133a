/*
 * Loads the pick-up store list and turns a tap into this activity's result. initData shows a
 * loading dialog and calls StoreAddressPresenter.getData, with param() giving the token.
 * getAddressList closes the dialog, keeps the returned list and posts the setView runnable to the
 * handler, where the adapter and layout manager are attached. A missing or empty list leaves the
 * RecyclerView without an adapter and shows a no-data toast instead.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.StoreAddressAdapter;
import com.norvitor.ui.inf.model.StoreAddressBean;
import com.norvitor.ui.presenter.StoreAddressPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.StoreAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the pick-up stores. A tapped store goes back to OrderConfirmActivity as the Serializable
 * extra "storeaddressbean" (RESULT_OK).
 */
public class StoreAddresActivity extends BaseActivity implements StoreAddressView {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private StoreAddressAdapter storeAddressAdapter;
    /**
     * Replaced wholesale by bean.getData(), which may be null; setView checks for that.
     */
    private List<StoreAddressBean.DataBean> list = new ArrayList<>();
    private StoreAddressPresenter storeAddressPresenter;
    /**
     * Created in initData on the main thread, so posted runnables run on the main looper whatever
     * thread the presenter answers on.
     */
    private Handler handler;
    private String token;

    /**
     * Wraps setView() so the view work can be posted through the handler.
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
        setContentView(R.layout.activity_store_addres);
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
        titleTv.setText("选择自提门店");
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        storeAddressPresenter = new StoreAddressPresenter(this);
        showDialog("数据加载中......");
        storeAddressPresenter.getData();
    }

    public void setView() {
        if (list != null && !list.isEmpty()) {
            storeAddressAdapter = new StoreAddressAdapter(this, list);
            // Set before the rows bind, since the adapter only wires clicks when a listener is set.
            storeAddressAdapter.setOnItemClickListener(new StoreAddressAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent();
                    intent.putExtra("storeaddressbean", list.get(position));
                    // Only a tapped row sets RESULT_OK; leaving through the back button finishes
                    // without a result, so the caller receives RESULT_CANCELED.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // A fresh adapter is built on each load rather than updating an existing one.
            recyclerView.setAdapter(storeAddressAdapter);
        } else {
            showShortToast("暂无数据~");
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getAddressList(StoreAddressBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A success code with a null bean closes the dialog but leaves the screen empty, with
            // no toast.
            if (bean != null) {
                list = bean.getData();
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
