/*
 * Shows the entries of a money-record bean passed in through the fragment arguments, filtered by
 * an integer type code. newInstance stores the type and the bean, and onCreateView binds the views
 * and attaches an adapter over the empty list. onCreateView then calls lazyLoad, which does its
 * work only once the view exists and BaseFragment's isVisible is true. lazyLoad calls initData,
 * which copies the bean's entries, filters them and swaps in a new adapter. Pull to refresh reruns
 * the same filter on the same bean and makes no request.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.adapter.OperateRecordAdapter;
import com.norvitor.ui.inf.model.MoneyCenterBean;

import java.util.ArrayList;
import java.util.List;

public class OperateRecordFragment extends BaseFragment{

    @BindView(R.id.list_recyclerview)
    RecyclerView listRecyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    Unbinder unbinder;
    private OperateRecordAdapter operateRecordAdapter;
    private int type;
    private MoneyCenterBean.DataBean dataBean;
    /**
     * The list the adapter shows. initData replaces it with a fresh copy, so the adapter built in
     * onCreateView keeps the original empty list until initData sets a new adapter.
     */
    private List<MoneyCenterBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Holds the bean's own list and is only read while filtering.
     */
    private List<MoneyCenterBean.DataBean.ListBean> templist=new ArrayList<>();
    /**
     * Set true once the views are bound. initData sets it false again, so lazyLoad does its setup
     * once per view creation.
     */
    private boolean isPrepared = false;

    public static OperateRecordFragment newInstance(int type, MoneyCenterBean.DataBean dataBean) {

        Bundle args = new Bundle();
       OperateRecordFragment fragment = new OperateRecordFragment();
        args.putInt("type" , type);
        args.putSerializable("databean" , dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad reads these arguments again, because onCreateView calls it before
        // onActivityCreated runs.
        type = getArguments().getInt("type");
        dataBean = (MoneyCenterBean.DataBean) getArguments().getSerializable("databean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=View.inflate(getActivity(), R.layout.fragment_order_list,null);
        unbinder = ButterKnife.bind(this,view);
        operateRecordAdapter=new OperateRecordAdapter(getActivity(),list);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerview.setLayoutManager(manager);
        listRecyclerview.setAdapter(operateRecordAdapter);
        isPrepared = true;
        // This call covers a page that is already visible when its view is built. For any other
        // page, BaseFragment's later lazyLoad call does the work.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        type = getArguments().getInt("type");
        dataBean = (MoneyCenterBean.DataBean) getArguments().getSerializable("databean");
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // Later lazyLoad calls now return early. The refresh listener calls initData directly, so
        // refreshing still works.
        isPrepared = false;
        if (dataBean!=null){
            // work on a copy so filtering does not clear the source list
            templist=dataBean.getList();
            list=new ArrayList<>(templist);
        }
        // Type 1 keeps every entry. Type 2 keeps entries whose money text contains "+", and type 3
        // those with "-", so "+20.00" goes to type 2 and "-5.00" to type 3. Any other value leaves
        // the full copy.
        switch (type){
            case 1:

                break;
            case 2:
                // list starts as a full copy, so it is emptied before the matching entries are
                // added back.
                list.clear();
                for (int i=0;i<templist.size();i++){
                    if (templist.get(i).getMoney().contains("+")){
                        list.add(templist.get(i));
                    }
                }
                break;
            case 3:
                list.clear();
                for (int i=0;i<templist.size();i++){
                    if (templist.get(i).getMoney().contains("-")){
                        list.add(templist.get(i));
                    }
                }
                break;
        }
        // When the filter leaves nothing, no adapter is set, and the RecyclerView keeps whatever
        // adapter it already had.
        if (!list.isEmpty()) {
        operateRecordAdapter=new OperateRecordAdapter(getActivity(),list);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerview.setLayoutManager(manager);
        listRecyclerview.setAdapter(operateRecordAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
