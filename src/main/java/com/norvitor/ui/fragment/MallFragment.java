/*
 * Shows a vertical list of categories, with a ClassifyFragment for the selected category's
 * sub-items in frame_content. onCreateView binds the views, installs an adapter over the
 * still-empty list and calls lazyLoad. When the fragment is visible and its view is new, initData
 * opens a loading dialog and asks MallPresenter for categories. getCateInfo stores the reply and
 * posts setView to the main-thread handler. setView builds a fresh adapter, shows the first
 * category's children and replaces ClassifyFragment on each item tap. Tapping mall_break twice
 * within two seconds finishes the activity.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.adapter.CateListAdapter;
import com.norvitor.ui.inf.model.CateBean;
import com.norvitor.ui.presenter.MallPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.MallView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallFragment extends BaseFragment implements MallView {

    Unbinder unbinder;

    @BindView(R.id.cate_recycleview)
    RecyclerView cateRecycleview;
    @BindView(R.id.mall_break)
    ImageView mallBreak;

    private CateListAdapter cateListAdapter;
    private Handler handler;
    private MallPresenter mallPresenter;
    /**
     * getCateInfo replaces this list with a new one, while the adapter built in onCreateView still
     * holds the old list. That is why setView creates a new adapter instead of notifying the old
     * one.
     */
    private List<CateBean.DataBean> cateList = new ArrayList<>();
    private List<CateBean.DataBean.ChlistBean> chlistBeanList = new ArrayList<>();
    /**
     * Set to true by onCreateView and back to false by initView, so each created view starts
     * loading at most once.
     */
    private boolean isPrepared = false;
    //商城主体（主页）  界面视图（无预设数据）
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (getView() == null) {
                return;
            }
            cateListAdapter = new CateListAdapter(getActivity(), cateList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            cateRecycleview.setLayoutManager(manager);
            cateRecycleview.setAdapter(cateListAdapter);

            // Index 0 exists because getCateInfo posts setView only when the list is not empty.
            chlistBeanList = cateList.get(0).getChlist();

            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state. In that case the change is not restored later.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_content, ClassifyFragment.newInstance(chlistBeanList))
                    .commitAllowingStateLoss();

            cateListAdapter.setOnItemClickListener(new CateListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The selection is stored first, then the whole list is notified, so the old
                    // and the new highlighted rows both redraw.
                    cateListAdapter.setSelectedPosition(position);
                    cateListAdapter.notifyDataSetChanged();

                    // For example, tapping position 2 shows a new ClassifyFragment built from
                    // cateList.get(2).getChlist().
                    chlistBeanList = cateList.get(position).getChlist();

                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_content, ClassifyFragment.newInstance(chlistBeanList))
                            .commitAllowingStateLoss();

                }
            });

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.fragment_mall, null);
        unbinder = ButterKnife.bind(this, view);

        cateListAdapter = new CateListAdapter(getActivity(), cateList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cateRecycleview.setLayoutManager(manager);
        cateRecycleview.setAdapter(cateListAdapter);

        isPrepared = true;
        lazyLoad();

        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. Loading waits until the view exists and the fragment
        // is visible, and any later call does nothing once initView has cleared isPrepared.
        if (!isPrepared || !isVisible) {
            return;
        }
        initView();
    }


    public void initView() {
        isPrepared = false;
        initData();
    }

    public void initData() {
        // The Handler binds to the looper of the calling thread. Here that is the main thread,
        // through onCreateView, so Runnables posted to it can touch views.
        handler = new Handler();
        mallPresenter = new MallPresenter(this);
        showDialog("数据加载中......");
        mallPresenter.getCateInfo();
    }

/**
 * Starts at 0, so the first tap is always more than 2000 ms after it.
 */
private  long  firstTime;
    @OnClick(R.id.mall_break)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mall_break:
                // Example: a tap at time t shows the toast and stores t. A tap at t+1500 finishes
                // the activity. A tap at t+2500 shows the toast again and stores the new time.
                if ((System.currentTimeMillis() - firstTime) > 2000) {
                    Toast.makeText(getActivity(), "再按一次退出当前程序", Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    public void getCateInfo(CateBean listBean, int code, String msg) {
        cancelDialog();
        // Only code 100 takes the data path; any other code shows msg as a toast. An empty list
        // closes the dialog and leaves the view unchanged.
        if (code == 100) {
            cateList = listBean.getData();
            if (!cateList.isEmpty()) {
                // The worker thread only posts setView, so the views are still built on the
                // handler's main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(getActivity(), msg);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
