/*
 * Shows the goods found for one search term in a two-column grid. initData takes the term from the
 * "name" extra, shows a loading dialog and starts the search request through
 * GetGoodsListPresenter. searchParam puts the term under "val". Results come back in
 * getSearchGoodsList, which closes the dialog and, when errorCode is 100, stores the returned list
 * and posts setView to the handler. setView then installs a new adapter over that list, or shows a
 * toast when the list is empty.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.SearchGoodsListAdapter;
import com.norvitor.ui.inf.model.GoodsListBean;
import com.norvitor.ui.inf.model.SearchGoodsListBean;
import com.norvitor.ui.presenter.GetGoodsListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetGoodsListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchGoodsListActivity extends BaseActivity implements GetGoodsListView {


    @BindView(R.id.goodslist_recyclerview)
    RecyclerView goodslistRecyclerview;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.ll_select)
    AutoLinearLayout llSelect;
    @BindView(R.id.img_up_to_top)
    ImageView imgUpToTop;

    /**
     * Created in initData on the thread that runs onCreate, so anything posted to it, such as
     * setView, runs on that main thread.
     */
    private Handler handler;
    //关键字
    private String name;
    private SearchGoodsListAdapter goodsListAdapter;
    private GetGoodsListPresenter getGoodsListPresenter;
    private Intent intent;
    /**
     * Starts empty, so the adapter set in onCreate shows no items until setView replaces it.
     */
    private List<SearchGoodsListBean.DataBean.ListBean> list = new ArrayList<SearchGoodsListBean.DataBean.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);

        // Empty placeholder adapter so the grid has an adapter before any results arrive.
        goodsListAdapter = new SearchGoodsListAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        goodslistRecyclerview.setLayoutManager(gridLayoutManager);
        goodslistRecyclerview.setAdapter(goodsListAdapter);

        initData();

    }

    public void initData() {
        handler = new Handler();
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // With no extras, name stays null, and searchParam then sends null under "val".
            name = bundle.getString("name");
        }
        // The ll_select bar is hidden on this screen.
        llSelect.setVisibility(View.GONE);
        getGoodsListPresenter = new GetGoodsListPresenter(this);
        showDialog("数据加载中......");
        getGoodsListPresenter.getSearchGoodsList();
    }

    @OnClick({R.id.img_back, R.id.ll_search, R.id.img_up_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_search:
                // Opens a new search screen without finishing this one, so back returns here.
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.img_up_to_top:

                break;
        }
    }

    @Override
    public HashMap<String, String> searchParam() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The search term goes under the key "val".
        hashMap.put("val", name);
        return hashMap;
    }


    @Override
    public HashMap<String, String> param() {
        return null;
    }


    @Override
    public void getGoodsList(GoodsListBean goodsListBean, int errorCode, String msg) {

    }

    @Override
    public void getSearchGoodsList(SearchGoodsListBean searchGoodsListBean, int errorCode, String msg) {
        cancelDialog();
        // Only errorCode 100 takes the success path; on it the bean and its data must be non-null,
        // since getData().getList() is called without a check.
        if (errorCode == 100) {
            list = searchGoodsListBean.getData().getList();
            // The new thread only posts setView, so the list and adapter are still handled on the
            // handler's main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // setView reads the list field when it runs, so it uses the list stored just
                    // above.
                    handler.post(setView);
                }
            }).start();
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    /**
     * Each run builds a new adapter and layout manager instead of updating the existing adapter.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // An empty result keeps the previous adapter on screen and only shows a toast.
            if (!list.isEmpty()) {
                goodsListAdapter = new SearchGoodsListAdapter(SearchGoodsListActivity.this, list);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchGoodsListActivity.this, 2);
                goodslistRecyclerview.setLayoutManager(gridLayoutManager);
                goodslistRecyclerview.setAdapter(goodsListAdapter);
            } else {
                Tools.ToastTextThread(SearchGoodsListActivity.this, "暂无数据~");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
