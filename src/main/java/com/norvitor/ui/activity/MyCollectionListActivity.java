/*
 * Shows the user's collected goods in a RecyclerView and lets the user switch into an edit mode to
 * select and delete entries. onCreate clears the shared Declare.SelectedGoodsList, attaches an
 * empty adapter, registers with EventBus and asks MyCollectionPresenter for the list. The
 * presenter's replies arrive in getInfo and getDelResult, which post setView or changeView through
 * the Handler made in initData. Selected items reach selectedgoodsList in one of two ways: from a
 * GetSelectedGoodsList event, or, after the select-all button, as a reference to
 * Declare.SelectedGoodsList. getSelectedId joins the selected items' ids for the delete request.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.MyCollectionListAdapter;
import com.norvitor.ui.eventbus.GetSelectedGoodsList;
import com.norvitor.ui.inf.model.MyCollectionBean;
import com.norvitor.ui.presenter.MyCollectionPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.MyCollectionView;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionListActivity extends BaseActivity implements MyCollectionView {

    @BindView(R.id.list_recyclerview)
    RecyclerView listRecyclerview;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;
    @BindView(R.id.collect_sure)
    TextView collectSure;
    private MyCollectionListAdapter myCollectionListAdapter;
    /**
     * Passed to each adapter this class builds. A change only shows after the next load makes
     * setView build a fresh adapter with the new value.
     */
    private int style = 1;  //1.表示未编辑  2.表示编辑
    //商品信息
    private List<MyCollectionBean.DataBean.GoodslistBean> goodslistBeanList = new ArrayList<>();
    private MyCollectionPresenter myCollectionPresenter;
    private String token;
    private Handler handler;
    /**
     * Data from the last successful load. getInfo stores it, and setView reads it later when the
     * handler runs the posted runnable.
     */
    private MyCollectionBean.DataBean dataBean;
    /**
     * This field is reassigned, not filled. After select-all it is the same object as
     * Declare.SelectedGoodsList, so a later clear of the global list empties it too.
     */
    private List<MyCollectionBean.DataBean.GoodslistBean> selectedgoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(MyCollectionListActivity.this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(MyCollectionListActivity.this, true);
        // Clears selections left in the shared list from earlier use, so they are not counted by
        // select-all or sent in a delete.
        Declare.SelectedGoodsList.clear();
        //初始化适配器
        myCollectionListAdapter = new MyCollectionListAdapter(MyCollectionListActivity.this, goodslistBeanList, style);
        listRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerview.setAdapter(myCollectionListAdapter);

        // Registering is needed for onEventMainThread to receive GetSelectedGoodsList. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * 加载数据
     */
    public void initData() {
        // Read once here. Both param and delParam send this value.
        token = Tools.getInfo(MyCollectionListActivity.this, "token", "").toString();
        // Created on the main thread, because onCreate calls initData there. Runnables posted to
        // it can therefore update views.
        handler = new Handler();
        myCollectionPresenter = new MyCollectionPresenter(this);
        showDialog("数据加载中......");
        myCollectionPresenter.getInfo();
    }

    /**
     * EventBus calls this on the main thread because of the method name. It swaps in the list
     * carried by the event.
     */
    public void onEventMainThread(GetSelectedGoodsList event) {
        selectedgoodsList = event.getSelectedGoodsList();
    }

    @OnClick({R.id.collect_sure, R.id.img_select, R.id.ll_back,R.id.text_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect_sure:
                String collectString = collectSure.getText().toString().trim();
                // The label text holds the mode. "编辑" enters edit mode with style 2 and reloads,
                // so the new adapter can show selection. "完成" leaves edit mode, but with an empty
                // list it only hides the bar: style and selections stay as they were and nothing
                // reloads.
                if (collectString.equals("编辑")) {
                    Declare.SelectedGoodsList.clear();
                    style = 2;
                    collectSure.setText("完成");
                    llBottom.setVisibility(View.VISIBLE);
                    myCollectionPresenter.getInfo();
                } else if (collectString.equals("完成")) {
                    collectSure.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                    if (!goodslistBeanList.isEmpty()) {
                        Declare.SelectedGoodsList.clear();
                        style = 1;
                        myCollectionPresenter.getInfo();
                    }
                }
                break;
            case R.id.img_select:
                //先判断全局变量中的商品数量和当前容器中的商品数量
                if (Declare.SelectedGoodsList.size() == goodslistBeanList.size()) {  //表示容器中的数量和全局变量的数量一样多  所以要改为未选中
                    imgSelect.setBackgroundResource(R.mipmap.img_not_select);
                    //清空全局变量
                    Declare.SelectedGoodsList.clear();
                    for (MyCollectionBean.DataBean.GoodslistBean goodslistBean : goodslistBeanList) {
                        goodslistBean.setIsselect(false);
                    }
                    myCollectionListAdapter.notifyDataSetChanged();
                } else {
                    imgSelect.setBackgroundResource(R.mipmap.img_selected);
                    Declare.SelectedGoodsList.clear();
                    Declare.SelectedGoodsList.addAll(goodslistBeanList);
                    for (MyCollectionBean.DataBean.GoodslistBean goodslistBean : goodslistBeanList) {
                        goodslistBean.setIsselect(true);
                    }
                    myCollectionListAdapter.notifyDataSetChanged();
                }
                // Points selectedgoodsList at the global list, so the delete check and
                // getSelectedId see the select-all result.
                initView();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.text_delete:
               //删除
                if (selectedgoodsList.size()>0){
                    showDeleteDialog();
                }else{
                    Tools.ToastTextThread(MyCollectionListActivity.this,"请先选择你要删除的商品~");
                }
                break;
        }
    }

    /**
     * Makes selectedgoodsList refer to Declare.SelectedGoodsList itself, not a copy.
     */
    public void initView() {
        selectedgoodsList = Declare.SelectedGoodsList;
    }

    /**
     * 自定义dialog
     */
    public void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(MyCollectionListActivity.this);
        builder.setMessage("确定删除该商品吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog("请稍后......");
                // The presenter builds the request from delParam, and its reply comes back through
                // getDelResult.
                myCollectionPresenter.getDelResult();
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
    public void getInfo(MyCollectionBean myCollectionBean, int code, String msg) {
        cancelDialog();
        // Only code 100 counts as success; other codes show the message the server sent. A null
        // bean with code 100 changes nothing, but the loading dialog is already closed.
        if (code == 100) {
            if (myCollectionBean != null) {
                dataBean = myCollectionBean.getData();
                // The new thread only posts setView to the handler, so setView itself runs on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(MyCollectionListActivity.this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    /**
     * Replaces the adapter from onCreate with one built over the server's list and the current
     * style. On an empty list it shows a toast and hides the bottom bar, and the previous adapter
     * stays attached.
     */
    public void setView() {
        if (dataBean != null) {
            // From here on, select-all and its size comparison work on the list that came from the
            // server.
            goodslistBeanList = dataBean.getGoodslist();
            if (!goodslistBeanList.isEmpty()) {
                myCollectionListAdapter = new MyCollectionListAdapter(MyCollectionListActivity.this, goodslistBeanList, style);
                listRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                listRecyclerview.setAdapter(myCollectionListAdapter);
                //设置item的点击事件
                myCollectionListAdapter.setOnItemClickListener(new MyCollectionListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                    }
                });
            } else {
                Tools.ToastTextThread(MyCollectionListActivity.this, "暂无数据~");
                llBottom.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public HashMap<String, String> delParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id",getSelectedId());
        return map;
    }

    @Override
    public void getDelResult(int code, String msg) {
        cancelDialog();
        // On success it posts changeView to the handler instead of reloading directly from this
        // callback.
        if (code == 100) {
            Tools.ToastTextThread(MyCollectionListActivity.this,"删除成功");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();
        } else {
            Tools.ToastTextThread(MyCollectionListActivity.this, msg);
        }
    }

    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            // Clears the list the adapter was built over and refreshes it, so the deleted rows
            // disappear before the reload arrives. Clearing the global selection afterwards also
            // empties selectedgoodsList if it refers to that list.
            goodslistBeanList.clear();
            myCollectionListAdapter.notifyDataSetChanged();
            myCollectionPresenter.getInfo();
            Declare.SelectedGoodsList.clear();
        }
    };

    //拼接选中的id
    public String getSelectedId(){
        // Appends each id followed by a comma, then drops the last comma. Example: ids 3 and 7
        // give "3,7," and then "3,7". With no selection the result is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (MyCollectionBean.DataBean.GoodslistBean goodslistBean : selectedgoodsList) {
            stringBuilder.append(goodslistBean.getId());
            stringBuilder.append(",");
        }
        String string = stringBuilder.toString();
        if (!string.isEmpty()){
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so events stop reaching the finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
