/*
 * Shows one of three community pages, chosen once in onCreate from the "path" extra. The path also
 * sets the title, which of tv_focus and ll_my are visible, and whether the list is a two-column
 * grid or a single column. initData sends the request for that page, through GetFocusListPresenter
 * for "focus" and through PersonalInfoPresenter for the other pages. The two getInfo overloads
 * receive the replies and post setView or setFocusView to the handler. A follow or unfollow sets
 * focusId and calls getResult on the page's presenter, and a successful result reloads the page
 * through initData.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.PersonalFocusListAdapter;
import com.norvitor.ui.adapter.PersonalInfoListAdapter;
import com.norvitor.ui.inf.model.FocusListBean;
import com.norvitor.ui.inf.model.PersonalInfoBean;
import com.norvitor.ui.presenter.GetFocusListPresenter;
import com.norvitor.ui.presenter.PersonalInfoPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetFocusListView;
import com.norvitor.ui.view.PersonalInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A user's community page, chosen by the "path" extra. "others" shows the notes of the user in
 * "userid" with a follow button; "myself" shows the current user's notes (the first cell writes a
 * new one) with entries to the fans and to the users followed; "focus" is that followed-users list,
 * where tapping a user follows or unfollows them.
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoView, GetFocusListView {

    private TextView titleTv;
    private TextView tvFocus;
    private View llMy;
    private RecyclerView recyclerView;

    private PersonalInfoPresenter personalInfoPresenter;
    private GetFocusListPresenter getFocusListPresenter;
    private PersonalInfoListAdapter personalInfoListAdapter;
    private PersonalFocusListAdapter personalFocusListAdapter;
    /**
     * The notes of the page being shown; each reply replaces this list.
     */
    private List<PersonalInfoBean.DataBean.ListBean> list = new ArrayList<>();
    private List<FocusListBean.DataBean.ListBean> focusList = new ArrayList<>();
    /**
     * The last reply from PersonalInfoPresenter, which setView reads on the handler's thread.
     */
    private PersonalInfoBean.DataBean dataBean;
    private FocusListBean.DataBean focusDataBean;
    private Handler handler;
    private Intent intent;
    private String token;
    /**
     * param() and the tv_focus click read this; only the "others" page needs it.
     */
    private String userid;
    /**
     * This extra must be present, because it is compared with equals right away. Any value other
     * than "focus" or "others" gets the own-page layout.
     */
    private String path;
    /**
     * The user to follow or unfollow, sent by focusParam().
     */
    private String focusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tvFocus = (TextView) findViewById(R.id.tv_focus);
        llMy = findViewById(R.id.ll_my);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        tvFocus.setOnClickListener(onClickListener);
        findViewById(R.id.tv_fans).setOnClickListener(onClickListener);
        findViewById(R.id.tv_my_focus).setOnClickListener(onClickListener);
        intent = getIntent();
        userid = intent.getStringExtra("userid");
        path = intent.getStringExtra("path");
        if (path.equals("focus")) {
            titleTv.setText("我的关注");
            tvFocus.setVisibility(View.GONE);
            llMy.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            // The notes grid has two columns; PersonalInfoListAdapter sets the margins for it.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (path.equals("others")) {
                titleTv.setText("TA的主页");
                tvFocus.setVisibility(View.VISIBLE);
                llMy.setVisibility(View.GONE);
            } else {
                titleTv.setText("我的空间");
                tvFocus.setVisibility(View.GONE);
                llMy.setVisibility(View.VISIBLE);
            }
        }
        initData();
    }

    /**
     * Also runs from onRestart, e.g. after a new note was written or a follow changed.
     */
    public void initData() {
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        showDialog("数据加载中......");
        // Only the presenter for the current path is created, and the other one stays null. Each
        // caller below uses the presenter that matches its page.
        if (path.equals("focus")) {
            getFocusListPresenter = new GetFocusListPresenter(this);
            getFocusListPresenter.getInfo();
        } else {
            personalInfoPresenter = new PersonalInfoPresenter(this);
            personalInfoPresenter.getInfo(path);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                // tv_focus is visible only on the "others" page, where initData has created
                // personalInfoPresenter. The user to follow is the page's own userid.
                case R.id.tv_focus:
                    focusId = userid;
                    showDialog("请稍后......");
                    personalInfoPresenter.getResult();
                    break;
                // The fans list opens as a separate screen with no extras.
                case R.id.tv_fans:
                    startActivity(new Intent(PersonalInfoActivity.this, FansListActivity.class));
                    break;
                case R.id.tv_my_focus:
                    // Reopens this activity on the "focus" page without a userid, which that page
                    // does not use.
                    intent = new Intent(PersonalInfoActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("path", "focus");
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Another user's page names the user; the own page and the followed list go by the token.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        if (path.equals("others")) {
            map.put("id", userid);
        }
        return map;
    }

    @Override
    public HashMap<String, String> focusParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", focusId);
        return map;
    }

    @Override
    public void getInfo(PersonalInfoBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                // A null data is stored as it is, and setView then changes nothing.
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
            if (dataBean != null && dataBean.getList() != null) {
                list = dataBean.getList();
                personalInfoListAdapter = new PersonalInfoListAdapter(PersonalInfoActivity.this, list, path);
                recyclerView.setAdapter(personalInfoListAdapter);
                // An empty note list shows a toast only on another user's page. The own page shows
                // the empty grid without one.
                if (list.isEmpty() && path.equals("others")) {
                    showShortToast("暂无数据~");
                }
            }
            if (dataBean != null && dataBean.getUser() != null) {
                // Isgz 1 shows "已关注" and any other value shows "+关注". On the own page tv_focus is
                // hidden, so this text is not seen there.
                tvFocus.setText(dataBean.getUser().getIsgz() == 1 ? "已关注" : "+关注");
            }
        }
    };

    @Override
    public void getInfo(FocusListBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                focusDataBean = bean.getData();
                handler.post(setFocusView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setFocusView = new Runnable() {
        @Override
        public void run() {
            if (focusDataBean != null && focusDataBean.getList() != null) {
                focusList = focusDataBean.getList();
                personalFocusListAdapter = new PersonalFocusListAdapter(PersonalInfoActivity.this, focusList);
                // Set before the adapter is attached, because rows bound without it get no handler.
                personalFocusListAdapter.setOnItemClickListener(new PersonalFocusListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // position indexes focusList as it was when this adapter was made, which
                        // is the same list the adapter shows.
                        focusId = focusList.get(position).getId();
                        showDialog("请稍后......");
                        // On the followed-users list the toggle goes through GetFocusListPresenter
                        // with the focusId just set.
                        getFocusListPresenter.getResult();
                    }
                });
                recyclerView.setAdapter(personalFocusListAdapter);
                if (focusList.isEmpty()) {
                    showShortToast("暂无数据~");
                }
            }
        }
    };

    /**
     * Result of a follow or unfollow, from either presenter. The page reloads to show the new
     * state.
     */
    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // initData creates a new presenter and handler and shows the loading dialog
                    // again, so the page and its follow text are read from the server anew.
                    initData();
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the page on return from another screen, such as the followed-users list opened
        // from here.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
