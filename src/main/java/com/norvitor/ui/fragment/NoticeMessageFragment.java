/*
 * Shows two message lists from GetMessageListPresenter: "normal" messages in recyclerView2 and
 * notices in recyclerView1. initData reads the stored token, opens a loading dialog and sends both
 * requests. Each reply callback stores its data and posts a Runnable to the main-thread handler,
 * which builds a CateMessageListAdapter and attaches it to the matching RecyclerView. Each reply
 * path fills only its own list and RecyclerView. Pull-to-refresh stops the spinner at once and
 * runs initData again, repeating both requests.
 */
package com.norvitor.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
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

public class NoticeMessageFragment extends Fragment implements GetMessageListView {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.sl_homemessage)
    SwipeRefreshLayout slHomemessage;


    Unbinder unbinder;

    /**
     * style is handed to the first list's adapter and decides what a tap does; token is sent to
     * the presenter through param().
     */
    private String style, token;
    private String style2;
    private List<MessageListBean.DataBean.ListBean> list = new ArrayList<>();
    private List<MessageListBean.DataBean.ListBean> list2 = new ArrayList<>();
    private MessageListBean.DataBean dataBean;
    private MessageListBean.DataBean dataBean2;
    private CateMessageListAdapter cateMessageListAdapter;
    private MessageListAdapter messageListAdapter;
    private Handler handler;
    private GetMessageListPresenter getMessageListPresenter;
    /**
     * Holds the most recently shown loading dialog; cancelDialog acts on that one alone.
     */
    private Dialog mLoadingDialog;
    private Intent intent;

    /**
     * These wrap the two view-building methods so they can be posted to the handler.
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };
    Runnable setnoticeView = new Runnable() {
        @Override
        public void run() {
            setnoticeView();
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

    public void initData() {
        // Each call, including each refresh, creates a new Handler on the calling main thread and
        // a new presenter.
        handler = new Handler();
        token = Tools.getInfo(getContext(), "token", "").toString();
        getMessageListPresenter = new GetMessageListPresenter(this);
        style = "normal";
        showDialog("数据加载中......");
        // Of the two replies, only getInfo's closes the loading dialog.
        getMessageListPresenter.getInfo(style);

        style2 = "notice";
        getMessageListPresenter.getnotice();

        slHomemessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right away, and the loading dialog from initData shows
                // the reload instead. initData also registers this listener again, which replaces
                // the one before it.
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
    public void getInfo(MessageListBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A null bean with code 100 is dropped without a toast, and the list stays as it was.
            if (bean != null) {
                dataBean = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread only posts, so setView still runs on the handler's main
                        // thread.
                        handler.post(setView);
                    }
                }).start();
            }

        } else {
            Tools.ToastTextThread(getContext(), msg);
        }
    }

    @Override
    public void getnotice(MessageListBean bean, int code, String msg) {
        if (code == 100) {
            if (bean != null) {
                dataBean2 = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setnoticeView);
                    }
                }).start();
            }

        } else {
            Tools.ToastTextThread(getContext(), msg);
        }
    }

    public void setView() {

        list = dataBean.getList();

        // A null list leaves recyclerView2 as it was.
        if (list != null) {
            // Any exception while building the adapter or attaching it is printed, and the view
            // keeps its earlier state.
            try {
                cateMessageListAdapter = new CateMessageListAdapter(getContext(), list, style);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);

                recyclerView2.setLayoutManager(manager);
                recyclerView2.setAdapter(cateMessageListAdapter);

                cateMessageListAdapter.setOnItemClickListener(new CateMessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // A tap opens OrderLogisticActivity only when style equals "logistic"; any
                        // other style ignores the tap.
                        if (style.equals("logistic")) {
                            intent = new Intent(getContext(), OrderLogisticActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setnoticeView() {

        // A null list leaves recyclerView1 as it was.
        list2 = dataBean2.getList();

        if (list2 != null) {
            try {
                cateMessageListAdapter = new CateMessageListAdapter(getContext(), list2, style2);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);

                recyclerView1.setLayoutManager(manager);
                recyclerView1.setAdapter(cateMessageListAdapter);

                cateMessageListAdapter.setOnItemClickListener(new CateMessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        if (style.equals("logistic")) {
                            intent = new Intent(getContext(), OrderLogisticActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(String msg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.text);

        textView.setText(msg);
        mLoadingDialog = new Dialog(getActivity(), R.style.loading_dialog_style);
        // The user can dismiss the dialog with back. The request keeps running, and its reply
        // still calls cancelDialog, which checks isShowing first.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }

    public void cancelDialog() {
        // Because of this check, calling cancelDialog before any dialog exists, or after the
        // dialog was dismissed, does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A loading dialog still open would outlive the view and keep the activity's window.
        cancelDialog();
        unbinder.unbind();
    }
}
