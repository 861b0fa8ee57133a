/*
 * Shows a note's comments through GetAllCommentPresenter and sends two actions through its
 * getResult: "notescomment" posts the text box and "commentzan" likes one comment. initData shows
 * the loading dialog and requests the list. getInfo stores the reply and posts setView, which
 * rebuilds the adapter. getResult toasts the server's message and, on success, posts changeView,
 * which clears the input and the reply target and reloads. The screen is registered on the
 * EventBus from onCreate until onDestroy.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.AllCommentListAdapter;
import com.norvitor.ui.eventbus.GetCommentPid;
import com.norvitor.ui.inf.model.AllCommentBean;
import com.norvitor.ui.presenter.GetAllCommentPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetAllCommentView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All comments of one note, whose id comes from the "id" extra. A comment's star likes it, its
 * comment area (GetCommentPid on the EventBus) makes the bottom bar reply to that comment, and
 * otherwise the bottom bar comments on the note.
 */
public class AllCommentListActivity extends BaseActivity implements GetAllCommentView {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private EditText editContent;

    private GetAllCommentPresenter getAllCommentPresenter;
    private AllCommentListAdapter allCommentListAdapter;
    private List<AllCommentBean.DataBean.ListBean> list = new ArrayList<>();
    private AllCommentBean.DataBean dataBean;
    private Handler handler;
    private Intent intent;
    private String token;
    /**
     * Note id, from the "id" extra.
     */
    private String id;
    /**
     * Comment being replied to, from GetCommentPid; null for a comment on the note.
     */
    private String pid;
    /**
     * Comment being liked, sent by zanParam().
     */
    private String zanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment_list);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editContent = (EditText) findViewById(R.id.edit_content);
        // Both views share one listener that switches on the view id.
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_send).setOnClickListener(onClickListener);
        // The layout manager is set once here; setView only swaps adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter posts GetCommentPid when a comment's comment area is tapped.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Also runs after a like or a comment succeeds.
     */
    public void initData() {
        titleTv.setText("全部评论");
        // initData runs again on every reload, so the handler, token and presenter are recreated
        // each time and the id is read again from the same intent.
        handler = new Handler();
        intent = getIntent();
        id = intent.getStringExtra("id");
        token = Tools.getInfo(this, "token", "").toString();
        getAllCommentPresenter = new GetAllCommentPresenter(this);
        showDialog("数据加载中......");
        getAllCommentPresenter.getInfo();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_send:
                    // Blank or spaces-only input gets a toast instead of a request. commentParam()
                    // sends the same trimmed text.
                    if (editContent.getText().toString().trim().length() > 0) {
                        showDialog("请稍后......");
                        getAllCommentPresenter.getResult("notescomment");
                    } else {
                        showShortToast("请输入有效评论~");
                    }
                    break;
            }
        }
    };

    /**
     * EventBus calls this on the main thread for each posted GetCommentPid. The latest event wins,
     * and the focus moves to the box so the user can type the reply.
     */
    public void onEventMainThread(GetCommentPid event) {
        pid = event.getCommentPid();
        editContent.requestFocus();
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    @Override
    public HashMap<String, String> zanParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", zanId);
        return map;
    }

    @Override
    public HashMap<String, String> commentParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("center", editContent.getText().toString().trim());
        // Replying to comment 7 on note 3 sends token, id 3, center and pid 7. Without a pid the
        // comment goes to the note itself.
        if (pid != null) {
            map.put("pid", pid);
        }
        return map;
    }

    @Override
    public void getInfo(AllCommentBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // If bean is null, nothing happens after the dialog closes. dataBean itself may be
            // null; setView checks for that.
            if (bean != null) {
                dataBean = bean.getData();
                handler.post(setView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // If the reply had no data or no list, the old adapter stays in place.
            if (dataBean != null && dataBean.getList() != null) {
                list = dataBean.getList();
                allCommentListAdapter = new AllCommentListAdapter(AllCommentListActivity.this, list);
                // Set before the adapter is attached, because rows bound without it get no like
                // handler.
                allCommentListAdapter.setOnItemClickListener(new AllCommentListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // position indexes the list this adapter was built with. The id is stored
                        // for zanParam() before the request starts.
                        zanId = list.get(position).getId();
                        showDialog("请稍后......");
                        getAllCommentPresenter.getResult("commentzan");
                    }
                });
                recyclerView.setAdapter(allCommentListAdapter);
                // The toast shows only for an empty list, not for a missing one.
                if (list.isEmpty()) {
                    showShortToast("暂无评论~");
                }
            }
        }
    };

    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        // The server's message is toasted on success as well as on failure, so it is the user's
        // only confirmation.
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            handler.post(changeView);
        }
    }

    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            // Clearing pid makes the next send a plain comment on the note, unless another comment
            // area is tapped first. initData then reloads the list to show the change.
            editContent.setText("");
            pid = null;
            initData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep delivering to, and
        // referencing, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
