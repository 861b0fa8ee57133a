/*
 * Address list backed by AddressPresenter. initData shows the loading dialog and requests the
 * list. getAddressList and AddressDel take a status code and post their UI work to the main-thread
 * handler. A tap either returns the address to the caller or stores its id and asks in a
 * CustomDialog whether to delete it; a successful delete starts a new load. param() and delParam()
 * both carry the stored token.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.AddressListAdapter;
import com.norvitor.ui.inf.model.AddressListBean;
import com.norvitor.ui.presenter.AddressPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's shipping addresses. The "path" extra says who opened it: with "orderconfirm"
 * or "goodschange" a tapped row goes back to the caller as the Serializable extra "addressbean"
 * (RESULT_OK); with "personal" a tapped row can be deleted. Reloads whenever the user comes back
 * from AddressActivity.
 */
public class AddressListActivity extends BaseActivity implements AddressView {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private AddressListAdapter addressListAdapter;
    /**
     * Replaced by each successful load rather than filled. It becomes null if the reply's
     * getList() is null, a case setView checks for.
     */
    private List<AddressListBean.DataBean.ListBean> list = new ArrayList<>();
    private AddressPresenter addressPresenter;
    private Handler handler;
    private String path;
    private String token;
    /**
     * Set by a row tap just before the confirm dialog opens, and read by delParam().
     */
    private String addressId;//要删除的地址id

    /**
     * Posted from getAddressList so that the adapter work runs on the handler's main thread.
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
        setContentView(R.layout.activity_address_list);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleTv.setText("收货地址");
        // Any other value, including a missing extra, sends row taps to the delete branch.
        path = getIntent().getStringExtra("path");
        // Created on the main thread, so the Runnables posted from presenter callbacks run there.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        addressPresenter = new AddressPresenter(this);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without "addressbean", so AddressActivity adds a new address. Coming back
                // triggers onRestart and a reload.
                Intent intent = new Intent(AddressListActivity.this, AddressActivity.class);
                intent.putExtra("title", "新增地址");
                startActivity(intent);
            }
        });
        initData();
    }

    public void initData() {
        // getAddressList cancels this dialog whatever the outcome.
        showDialog("数据加载中......");
        addressPresenter.getAddressList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding or editing an address.
        initData();
    }

    public void setView() {
        // Each load builds a new adapter instead of updating the old one, so the listener below is
        // set again every time.
        addressListAdapter = new AddressListAdapter(this, list);
        // The adapter wires row clicks only when the listener is set before the rows bind.
        addressListAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes list, the same list this adapter was built with.
                AddressListBean.DataBean.ListBean bean = list.get(position);
                // equals is called on the constants, so a null path does not throw.
                if ("orderconfirm".equals(path) || "goodschange".equals(path)) {
                    Intent intent = new Intent();
                    intent.putExtra("addressbean", bean);
                    // The caller gets the address in onActivityResult; finishing here returns it
                    // at once.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    addressId = bean.getId();
                    showDeleteDialog();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addressListAdapter);
        // The toast covers a null or empty list; the recycler still receives the adapter.
        if (list == null || list.isEmpty()) {
            showShortToast("暂无地址，请先新增地址~");
        }
    }

    public void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(AddressListActivity.this);
        builder.setMessage("确定删除该地址吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm dialog is dismissed first, then the loading dialog is shown.
                // AddressDel cancels it when the reply arrives.
                dialog.dismiss();
                showDialog("请稍后......");
                addressPresenter.delAddress();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public HashMap<String, String> delParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The id of the row tapped before the confirm dialog opened.
        map.put("id", addressId);
        return map;
    }

    @Override
    public void getAddressList(AddressListBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A success reply without data keeps the old list and view, and shows no message.
            if (bean != null && bean.getData() != null) {
                list = bean.getData().getList();
                handler.post(setView);
            }
        } else {
            // On failure the old list stays on screen and the server's message is toasted.
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public void AddressDel(int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // The message is toasted before the reload is posted, so it shows while the next
            // loading dialog opens.
            Tools.ToastTextThread(this, "删除成功");
            // showDialog builds a Dialog, so the reload has to start on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public void AddressOperate(int code, String msg) {
        // Adding and editing happen in AddressActivity.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
