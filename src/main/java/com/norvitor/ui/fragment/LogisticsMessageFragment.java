/*
 * Shows the user's logistics messages in a vertical list, loaded through GetMessageListPresenter,
 * which calls back into this fragment as its GetMessageListView. onCreateView binds the views and
 * runs initData, which reads the stored token, shows a loading dialog and requests the "logistic"
 * list. The reply arrives in getInfo, which closes the dialog and, on code 100, posts setView to a
 * handler so the list and its click handling are built on the handler's thread. Pull-to-refresh
 * repeats initData, and onDestroyView closes the dialog and releases the bound views.
 */
package com.norvitor.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.ui.activity.OrderLogisticActivity;
import com.norvitor.ui.adapter.CateMessageListAdapter;
import com.norvitor.ui.adapter.MessageListAdapter;
import com.norvitor.ui.inf.model.MessageListBean;
import com.norvitor.ui.presenter.GetMessageListPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetMessageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogisticsMessageFragment extends Fragment implements GetMessageListView {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView;
    @BindView(R.id.sl_homemessage)
    SwipeRefreshLayout slHomemessage;
    Unbinder unbinder;
    private String token;
    private Dialog mLoadingDialog;
    private MessageListAdapter messageListAdapter;
    private CateMessageListAdapter cateMessageListAdapter;
    private MessageListBean.DataBean dataBean;
    private List<MessageListBean.DataBean.ListBean> list = new ArrayList<>();
    private String style;
    private Intent intent;
    private GetMessageListPresenter getMessageListPresenter;
    private Handler handler;
    /**
     * Reads dataBean and the bound views, so it is posted only after getInfo has stored dataBean.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (style.equals("logistic") && getView() != null) {
                setView();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_message, null, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Runs from onCreateView and again on each pull-to-refresh, so every call makes a fresh
     * handler and presenter, re-reads the token and shows a new loading dialog before sending the
     * request.
     */
    public void initData() {
        handler = new Handler();
        token = Tools.getInfo(getContext(), "token", "").toString();
        getMessageListPresenter = new GetMessageListPresenter(this);
        style = "logistic";
        showDialog("数据加载中......");
        getMessageListPresenter.getInfo(style);
        slHomemessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the loading dialog opened by initData stands in
                // for it during the reload.
                slHomemessage.setRefreshing(false);
                initData();
            }
        });
    }


    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getInfo(MessageListBean infoBean, int code, String message) {
        // Closed before the code is checked, so the dialog also goes away on failures.
        cancelDialog();
        switch (code) {
            // Only code 100 with a non-null bean builds the list; a null bean leaves the screen as
            // it was, and any other code shows the message as a toast.
            case 100:
                if (infoBean != null) {
                    dataBean = infoBean.getData();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The handler was created in initData on the thread running
                            // onCreateView, so setView runs there rather than on this worker
                            // thread.
                            handler.post(setView);
                        }
                    }).start();

                }
                break;
            default:
                Tools.ToastTextThread(getContext(), message);
                break;
        }
    }

    /**
     * Replaces list with the new data; an empty list returns without touching the adapter, so rows
     * from an earlier load stay on screen.
     */
    public void setView() {
        list = dataBean.getList();
        if (!list.isEmpty()) {
            cateMessageListAdapter = new CateMessageListAdapter(getContext(), list, style);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Add the spacing decoration only once, so refreshing does not stack offsets
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every row gets 30 pixels above it, the first row included.
                        outRect.top = 30;
                    }
                });
            }
            recyclerView.setAdapter(cateMessageListAdapter);
            cateMessageListAdapter.setOnItemClickListener(new CateMessageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Each row opens the logistics of its own order.
                    if (style.equals("logistic")) {
                        intent = new Intent(getContext(), OrderLogisticActivity.class);
                        // The position indexes the list captured in this load, and that item's id
                        // is passed to OrderLogisticActivity as "id".
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public void getnotice(MessageListBean noticeBean, int code, String message) {

    }

    /**
     * 显示自定义Dialog
     *
     * @param message 显示文本
     */
    public void showDialog(String message) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_dialog, null);
        TextView tipTextView = view.findViewById(R.id.text);
        tipTextView.setText(message);
        // Cancelable, so Back can dismiss it before the reply arrives; mLoadingDialog keeps the
        // newest dialog for cancelDialog.
        mLoadingDialog = new Dialog(getActivity(), R.style.loading_dialog_style);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }

    /**
     * 关闭Dialog
     */
    public void cancelDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A loading dialog still open would outlive the view and keep the activity's window.
        cancelDialog();
        // Nulls recyclerView and slHomemessage through the binding object; a second call would
        // throw.
        unbinder.unbind();
    }
}
