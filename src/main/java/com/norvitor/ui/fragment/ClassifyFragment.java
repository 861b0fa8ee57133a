/*
 * Shows a vertical list of subcategories passed in through newInstance, which stores the list in
 * the fragment's arguments. onCreateView sets up the list view with the field's initial empty
 * list. onActivityCreated runs later, reads the arguments and calls initData, which installs an
 * adapter over the list or shows a toast when it is empty.
 */
package com.norvitor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.adapter.ClassifyListAdapter;
import com.norvitor.ui.inf.model.CateBean;
import com.norvitor.ui.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment {
    @BindView(R.id.classify_recyclerview)
    RecyclerView classifyRecyclerview;
    Unbinder unbinder;
    private List<CateBean.DataBean.ChlistBean> list = new ArrayList<>();
    private boolean isPrepared = false;
    private ClassifyListAdapter classifyListAdapter;


    public static ClassifyFragment newInstance(List<CateBean.DataBean.ChlistBean> list) {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        // The cast requires a list that is Serializable, such as an ArrayList; otherwise
        // newInstance throws.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = (List<CateBean.DataBean.ChlistBean>) getArguments().getSerializable("list");
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.fragment_classify, null);
        unbinder = ButterKnife.bind(this, view);
        classifyListAdapter = new ClassifyListAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyRecyclerview.setLayoutManager(manager);
        classifyRecyclerview.setAdapter(classifyListAdapter);
        return view;
    }

    public void initData() {
        // A new adapter and layout manager replace the ones from onCreateView. An empty list keeps
        // the old ones and shows a no-data toast.
        if (!list.isEmpty()){
            classifyListAdapter = new ClassifyListAdapter(getActivity(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            classifyRecyclerview.setLayoutManager(manager);
            classifyRecyclerview.setAdapter(classifyListAdapter);
        }else {
            Tools.ToastTextThread(getActivity(),"暂无数据~");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field so the list view can be released once the view is destroyed.
        unbinder.unbind();
    }
}
