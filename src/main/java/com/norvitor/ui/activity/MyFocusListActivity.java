/*
 * Shows the user's followed items and lets the user delete a selection of them. In edit mode the
 * screen marks every row to show its checkbox and refreshes in place, without reloading. The
 * selected rows arrive only through GetFocusList events. Delete sends their joined ids through
 * MyFocusPresenter, then clears the shown list and the shared Declare.FocusList and reloads. Load
 * replies reach setView through the Handler made in initData.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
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
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.MyFocusListAdapter;
import com.norvitor.ui.eventbus.GetFocusList;
import com.norvitor.ui.inf.model.MyFocusBean;
import com.norvitor.ui.presenter.MyFocusPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.MyFocusView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注
 */
public class MyFocusListActivity extends BaseActivity implements MyFocusView {

    @BindView(R.id.text_operate)
    TextView textOperate;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private MyFocusListAdapter myFocusListAdapter;
    private Handler handler;
    /**
     * The list the attached adapter shows. setView replaces it with each successful load's list.
     */
    private List<MyFocusBean.DataBean.ListBean> list = new ArrayList<>();
    private MyFocusBean.DataBean dataBean;
    private MyFocusPresenter myFocusPresenter;
    private String token;
    /**
     * Filled only by onEventMainThread, which assigns the list carried by the event.
     */
    private List<MyFocusBean.DataBean.ListBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);
        ButterKnife.bind(this);
        // Empties the shared selection list, so selections from earlier use do not carry into this
        // screen.
        Declare.FocusList.clear();
        myFocusListAdapter = new MyFocusListAdapter(MyFocusListActivity.this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecyclerview.setLayoutManager(linearLayoutManager);
        goodsRecyclerview.setAdapter(myFocusListAdapter);
        // 初始化数据
        initData();
        // Registers after the load request has been sent. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void initData() {
        // Created on the main thread, so setView, posted to it from getInfo, can update views.
        handler = new Handler();
        token = Tools.getInfo(MyFocusListActivity.this, "token", "").toString();
        myFocusPresenter = new MyFocusPresenter(this);
        showDialog("数据加载中......");
        myFocusPresenter.getInfo();
    }

    /**
     * EventBus calls this on the main thread because of the method name. It replaces the current
     * selection.
     */
    public void onEventMainThread(GetFocusList event) {
        selectList = event.getGoodsList();
    }


    @OnClick({R.id.ll_back, R.id.text_operate, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.text_operate:
                // With no rows loaded, the edit button does nothing and its label stays as it is.
                if (list.size() > 0) {
                    if (textOperate.getText().equals("编辑")) {
                        tvDelete.setVisibility(View.VISIBLE);
                        textOperate.setText("完成");
                        //做当前多选框选择的改变
                        for (MyFocusBean.DataBean.ListBean listBean : list) {
                            // Sets the flag on each row and refreshes the same adapter, so edit
                            // mode needs no new request.
                            listBean.setIsshow(true);
                        }
                        myFocusListAdapter.notifyDataSetChanged();
                    } else if (textOperate.getText().equals("完成")) {
                        tvDelete.setVisibility(View.GONE);
                        textOperate.setText("编辑");
                        //做当前多选框选择的改变
                        for (MyFocusBean.DataBean.ListBean listBean : list) {
                            listBean.setIsshow(false);
                        }
                        myFocusListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_delete:
                //删除    先判断有无列表
                if (selectList.size() > 0) {
                    showDeleteDialog();
                } else {
                    showShortToast("请先选择你要删除的商品~");
                }
                break;
        }
    }

    /**
     * 自定义dialog
     */
    public void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(MyFocusListActivity.this);
        builder.setMessage("确定删除该商品吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog("请稍后......");
                // The presenter builds its request from delParam, and the reply arrives in
                // getDelResult.
                myFocusPresenter.getDelResult();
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

    //拼接选中的id
    public String getSelectedId() {
        // Appends each id and a comma, then removes the final comma. Example: ids 4 and 9 give
        // "4,9". An empty selection gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (MyFocusBean.DataBean.ListBean selectedBean : selectList) {
            stringBuilder.append(selectedBean.getId());
            stringBuilder.append(",");
        }
        String string = stringBuilder.toString();
        if (!string.isEmpty()) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }


    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(MyFocusBean myFocusBean, int code, String msg) {
        cancelDialog();
        // Code 100 is treated as success. Any other code shows the server's message, and a null
        // bean with code 100 changes nothing.
        if (code == 100) {
            if (myFocusBean != null) {
                dataBean = myFocusBean.getData();
                // The thread only posts to the handler, so setView runs on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(MyFocusListActivity.this, msg);
        }

    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    /**
     * Each load builds a new adapter over the server's list. On an empty result the previous
     * adapter stays attached and is refreshed.
     */
    public void setView() {
        list = dataBean.getList();
        if (!list.isEmpty()) {
            myFocusListAdapter = new MyFocusListAdapter(MyFocusListActivity.this, list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            goodsRecyclerview.setLayoutManager(linearLayoutManager);
            goodsRecyclerview.setAdapter(myFocusListAdapter);
            //设置item的点击事件
            myFocusListAdapter.setOnItemClickListener(new MyFocusListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                }
            });
        } else {
            // A delete clears the attached adapter's list before this reload, so it is told here.
            myFocusListAdapter.notifyDataSetChanged();
            Tools.ToastTextThread(MyFocusListActivity.this, "暂无数据~");
        }

    }

    @Override
    public HashMap<String, String> delParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The ids come from getSelectedId, for example "4,9".
        map.put("id", getSelectedId());
        return map;
    }

    @Override
    public void getDelResult(int code, String msg) {
        cancelDialog();
        // On success the reload is requested straight from this callback, unlike the load path,
        // which goes through the handler.
        if (code == 100) {
            Tools.ToastTextThread(MyFocusListActivity.this, "删除成功");
            //清空集合
            list.clear();
            myFocusPresenter.getInfo();
            // Empties the shared selection list once the server has confirmed the delete.
            Declare.FocusList.clear();

        } else {
            Tools.ToastTextThread(MyFocusListActivity.this, msg);
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
