/*
 * Shows one note's detail screen. initData reads the note id from the launching intent and the
 * token from stored info, then asks NotesDetailPresenter for the note. The presenter pulls its
 * request maps back through param, focusParam and commentParam, and answers through getInfo or
 * getResult. Replies reach the views through handler.post, where setView fills the banner, author,
 * counters, icons and comment list. Like, collect, follow and send store their action in type
 * before calling getResult, while comment-like passes its action directly. A success (code 100)
 * reruns initData to reload the note, and until a load arrives listBean, userId and pid stay null,
 * which gates several taps.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.CommentListAdapter;
import com.norvitor.ui.adapter.NetworkImageHolderView;
import com.norvitor.ui.inf.model.NotesDetailBean;
import com.norvitor.ui.presenter.NotesDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.NotesDetailView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommandDetailActivity extends BaseActivity implements NotesDetailView {

    @BindView(R.id.vp_bannner)
    ConvenientBanner vpBannner;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_to_comment1)
    AutoLinearLayout llToComment1;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.layout_comment)
    AutoRelativeLayout layoutComment;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_pimg)
    ImageView imgPimg;

    private CommentListAdapter commentListAdapter;
    /**
     * Starts empty so setView's isEmpty check holds before any load; getInfo replaces it with the
     * reply's comment list.
     */
    private List<NotesDetailBean.DataBean.CommentBean> commentBeanList;
    private NotesDetailPresenter notesDetailPresenter;
    private Handler handler;
    /**
     * id is the note being shown, pid the comment picked for a like, userId the author that
     * focusParam targets; token is read from stored info under "token".
     */
    private String token, id, pid, userId;
    /**
     * Starts as an empty string so param's equals check works before any action; nothing resets
     * it, so it keeps the last action sent.
     */
    private String type = "";
    private int commentCount;

    private NotesDetailBean.DataBean dataBean;
    private NotesDetailBean.DataBean.ListBean listBean;

    private Intent intent;
    /**
     * Filled by setView with full URLs; initData clears it first so a reload does not append the
     * same images a second time.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();//轮播图

    public RecommandDetailActivity() {
        commentBeanList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_detail);
        ButterKnife.bind(this);
        // Binds the adapter to the still-empty list so the RecyclerView has an adapter before data
        // comes; setView swaps in a new adapter once comments arrive.
        commentListAdapter = new CommentListAdapter(RecommandDetailActivity.this, commentBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecommandDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commentListAdapter);
        initData();
    }

    public void initData() {
        imgUrls.clear();
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here (onCreate or changeView), so posts from worker threads run where views may
        // be touched.
        handler = new Handler();
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, id keeps its earlier value, which is null on the first load.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        token = Tools.getInfo(this, "token", "").toString();
        // Shows the collapsed comment bar and hides the input, so a reload after sending also
        // closes the input.
        llToComment1.setVisibility(View.VISIBLE);
        layoutComment.setVisibility(View.GONE);
        notesDetailPresenter = new NotesDetailPresenter(RecommandDetailActivity.this);
        // getInfo closes this dialog with cancelDialog whatever code comes back.
        showDialog("数据加载中......");
        notesDetailPresenter.getInfo();
        initview();
    }

    public void initview() {
        vpBannner.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_pink});
        vpBannner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @OnClick({R.id.img_back, R.id.ll_all_comment, R.id.tv_send, R.id.ll_to_star, R.id.ll_to_comment, R.id.ll_to_share,
            R.id.ll_to_collect, R.id.ll_to_comment1, R.id.img_header, R.id.tv_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_all_comment:
                // Depends on listBean, which only getInfo's success path assigns. Until then,
                // tapping does nothing.
                if (listBean != null) {
                    intent = new Intent(RecommandDetailActivity.this, AllCommentListActivity.class);
                    intent.putExtra("id", listBean.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_send:
                // Blank or whitespace-only text sends nothing and just folds the input back into
                // the bar.
                if (editContent.getText().toString().trim().length() > 0) {
                    showDialog("请稍后......");
                    // Must be set before getResult, because param adds the trimmed text as
                    // "center" only when type is "notescomment".
                    type = "notescomment";
                    notesDetailPresenter.getResult(type);
                } else {
                    llToComment1.setVisibility(View.VISIBLE);
                    layoutComment.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_to_star:
                showDialog("请稍后......");
                type = "zan";
                notesDetailPresenter.getResult(type);
                break;
            case R.id.ll_to_comment:
                llToComment1.setVisibility(View.GONE);
                layoutComment.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_to_comment1:
                llToComment1.setVisibility(View.GONE);
                layoutComment.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_to_collect:
                showDialog("请稍后......");
                type = "collect";
                notesDetailPresenter.getResult(type);
                break;
            case R.id.img_header:
                // The author is known only once getInfo has assigned listBean.
                if (listBean != null) {
                    intent = new Intent(RecommandDetailActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("userid", listBean.getUserid());
                    intent.putExtra("path", "others");
                    startActivity(intent);
                }
                break;
            case R.id.tv_focus:
                // userId is set only in setView, so following works only after the note has
                // loaded.
                if (userId != null && !TextUtils.isEmpty(userId)) {
                    showDialog("请稍后......");
                    type = "focus";
                    notesDetailPresenter.getResult(type);
                }
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        if (type.equals("notescomment")) {
            map.put("center", editContent.getText().toString().trim());
        }
        return map;
    }

    @Override
    public HashMap<String, String> focusParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", userId);
        return map;
    }

    @Override
    public HashMap<String, String> commentParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", pid);
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // The extra thread only posts changeView to handler, so the reload itself runs on the
            // main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();
        }
        Tools.ToastTextThread(RecommandDetailActivity.this, msg);
    }

    @Override
    public void getInfo(NotesDetailBean info, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (info != null) {
                dataBean = info.getData();
                if (dataBean != null) {
                    listBean = dataBean.getList();
                    commentBeanList = dataBean.getComment();
                    commentCount = dataBean.getCommentcount();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(setView);
                        }
                    }).start();
                }
            }
        } else {
            Tools.ToastTextThread(RecommandDetailActivity.this, msg);
        }
    }

    /**
     * Posted by getResult after a successful action; rerunning initData shows the server's new
     * counters and icon states.
     */
    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed reloads nothing.
            if (!isDestroyed()) {
                initData();
            }
        }
    };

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
     * Fills every view from listBean, then rebuilds the comment list. It appends to imgUrls, so it
     * relies on initData having cleared the list first.
     */
    public void setView() {
        if (listBean != null) {
            userId = listBean.getUid();
            List<String> list = listBean.getDimage();
            int count = list.size();
            // Paths get ServerletUrl put in front unless they already contain it: "a.jpg" becomes
            // ServerletUrl + "a.jpg", while a path already holding ServerletUrl is kept as is.
            for (int i = 0; i < count; i++) {
                if (list.get(i).contains(Declare.ServerletUrl)) {
                    imgUrls.add(list.get(i));
                } else {
                    imgUrls.add(Declare.ServerletUrl + list.get(i));
                }
            }
            setLoopView();
            // The head and plhead paths are always prefixed, with no contains check as for the
            // banner images.
            Glide.with(RecommandDetailActivity.this)
                    .load(Declare.ServerletUrl + listBean.getHead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgHeader);
            tvName.setText(listBean.getNickname());
            tvTitle.setText(listBean.getName());
            tvContent.setText(listBean.getCenter());
            tvTime.setText("发布时间:" + listBean.getDay());
            tvStarNum.setText("赞" + listBean.getFabulous());
            tvCommentNum.setText("评论" + commentCount);
            tvShareNum.setText("分享");
            tvCollectNum.setText("收藏" + listBean.getCollection());

            Glide.with(RecommandDetailActivity.this)
                    .load(Declare.ServerletUrl + listBean.getPlhead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgPimg);

            // Each of isfollow, iscoll and isbulous shows the set look only when it equals 1; any
            // other value shows the unset look.
            if (listBean.getIsfollow() == 1) {
                tvFocus.setBackground(getResources().getDrawable(R.drawable.border_pink_bg));
                tvFocus.setText("已关注");
                tvFocus.setTextColor(getResources().getColor(R.color.pink));
            } else {
                tvFocus.setBackground(getResources().getDrawable(R.mipmap.btn_pink));
                tvFocus.setText("+关注");
                tvFocus.setTextColor(getResources().getColor(R.color.white));
            }

            if (listBean.getIscoll() == 1) {
                imgCollect.setBackground(getResources().getDrawable(R.mipmap.img_collect2));
            } else {
                imgCollect.setBackground(getResources().getDrawable(R.mipmap.img_collect));
            }

            if (listBean.getIsbulous() == 1) {
                imgStar.setBackground(getResources().getDrawable(R.mipmap.img_zan3));
            } else {
                imgStar.setBackground(getResources().getDrawable(R.mipmap.img_zan2));
            }
        }
        // With an empty list the adapter made in onCreate stays in place and no like listener is
        // attached.
        if (!commentBeanList.isEmpty()) {
            commentListAdapter = new CommentListAdapter(RecommandDetailActivity.this, commentBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecommandDetailActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(commentListAdapter);
            //评论点赞
            commentListAdapter.setOnItemClickListener(new CommentListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    //点赞
                    pid = commentBeanList.get(position).getId();
                    showDialog("请稍后......");
                    notesDetailPresenter.getResult("commentzan");
                }
            });
        }
    }

    public void setLoopView() {
        // With exactly one image both manual paging and looping are turned off; with zero or
        // several images both are turned on.
        if (imgUrls != null) {
            vpBannner.setManualPageable(imgUrls.size() != 1);//设置不能手动影响
            vpBannner.setCanLoop(imgUrls.size() != 1);//禁止轮播
            vpBannner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imgUrls);
        }
        //set点击事件
        vpBannner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播图
        vpBannner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播图
        vpBannner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
