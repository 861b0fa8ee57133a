/*
 * Shows one comment with its replies and lets the user post a reply to it. onCreate binds the
 * views, installs an empty reply list and calls initData, which reads the "id" extra and the
 * stored token and asks the presenter to load. param() and commentParam() build the request maps,
 * and getInfo and getResult receive the answers. The loaded dataBean is shared state: setView
 * draws from it, and commentParam reads the comment's id from it, so sending is refused until it
 * has arrived. After a successful reply, changeView runs initData again, which reloads the whole
 * screen and empties the input box.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.CommentDetailRelpyListAdapter;
import com.norvitor.ui.inf.model.CommentDetailBean;
import com.norvitor.ui.presenter.CommentDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.CommentDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailView {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Holds the last loaded payload. It stays null until getInfo gets code 100 with a non-null
     * bean, and it is replaced on every reload.
     */
    private CommentDetailBean.DataBean dataBean;
    private CommentDetailPresenter commentDetailPresenter;
    private CommentDetailRelpyListAdapter commentDetailRelpyListAdapter;
    /**
     * Starts empty so the first adapter shows no rows. setView replaces this reference with the
     * server's reply list, so the first adapter keeps the old empty list.
     */
    private List<CommentDetailBean.DataBean.SqcommentBean.ChlistBean> list = new ArrayList<>();
    private Intent intent;
    private Handler handler;
    /**
     * token comes from the stored info under "token" with "" as the default. id is the "id" intent
     * extra, which is null if the launching intent did not carry it.
     */
    private String token, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        // An adapter over the empty list is attached at once so the RecyclerView has an adapter
        // before any data arrives. setView swaps in a new one later.
        commentDetailRelpyListAdapter = new CommentDetailRelpyListAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentDetailRelpyListAdapter);
        initData();
    }

    /**
     * Runs from onCreate and again after each successful reply. Each run creates a fresh Handler
     * and presenter and opens the loading dialog, which getInfo closes.
     */
    public void initData() {
        titleTv.setText("详情");
        intent = getIntent();
        id = intent.getStringExtra("id");
        // A Handler made with no arguments binds to the looper of the thread that creates it, here
        // the main thread, so the runnables posted to it run there.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        commentDetailPresenter = new CommentDetailPresenter(this);
        showDialog("数据加载中......");
        commentDetailPresenter.getInfo();
    }


    @OnClick({R.id.ll_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                // Whitespace-only input counts as empty and is not sent. The trimmed text is what
                // commentParam puts in "center". Nothing is sent until the comment to reply to has
                // loaded, because commentParam reads its id.
                if (dataBean == null || dataBean.getSqcomment() == null) {
                    break;
                }
                if (editContent.getText().toString().trim().length() > 0) {
                    showDialog("请稍后......");
                    commentDetailPresenter.getResult();
                } else {
                    showShortToast("请输入有效评论~");
                }
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    @Override
    public void getInfo(CommentDetailBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                // The worker thread only posts setView to handler, so the view work itself runs on
                // the handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed fills in nothing.
            if (!isDestroyed()) {
                setView();
            }
        }
    };

    /**
     * Fills the product name and image first, then, if the comment part exists, its text, time,
     * avatar and replies. Image paths are relative: a path "a.png" is loaded from
     * Declare.ServerletUrl + "a.png".
     */
    public void setView() {
        if (dataBean != null) {
            tvContent.setText(dataBean.getExperience().getName());
            Glide.with(this)
                    .load(Declare.ServerletUrl + dataBean.getExperience().getImage())
                    .into(goodsImg);
            CommentDetailBean.DataBean.SqcommentBean sqcommentBean = dataBean.getSqcomment();
            if (sqcommentBean != null) {
                tvCommentContent.setText(sqcommentBean.getCenter());
                // Prefixes the fixed label to the create_time value after Tools.getDateToString
                // formats it.
                tvTime.setText("评论于:" + Tools.getDateToString(sqcommentBean.getCreate_time()));
                // The commenter's avatar is circle-cropped through Glide's CircleCrop transform.
                Glide.with(this)
                        .load(Declare.ServerletUrl + sqcommentBean.getHead())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imgHeader);
                list = sqcommentBean.getChlist();
                // Only a non-empty reply list replaces the adapter. With three replies, a new
                // adapter shows three rows. With an empty list, the adapter already attached stays
                // on screen.
                if (!list.isEmpty()) {
                    commentDetailRelpyListAdapter = new CommentDetailRelpyListAdapter(this, list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(commentDetailRelpyListAdapter);
                }
            }
        }
    }


    @Override
    public HashMap<String, String> commentParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("center", editContent.getText().toString().trim());
        map.put("pid", dataBean.getSqcomment().getId());
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();
        }
    }

    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed reloads nothing.
            if (!isDestroyed()) {
                initData();
                // Runs after initData has started the reload. Emptying the box means a second tap
                // hits the empty-input branch instead of sending the same text again.
                editContent.setText("");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
