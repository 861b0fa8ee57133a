/*
 * Shows the user's invite code as text and as a QR code, but only to members. initData reads the
 * token and Level from stored info. For a non-member it hides both views and stops; otherwise it
 * asks InviteFriendPresenter for the data behind a loading dialog. getInfo receives the result and
 * posts setView to the main-thread Handler, which renders the code and the QR image.
 */
package com.norvitor.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.inf.model.InviteFriendBean;
import com.norvitor.ui.presenter.InviteFriendPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.tools.ZXingUtils;
import com.norvitor.ui.view.InviteFriendView;

import java.util.HashMap;

/**
 * 描述：邀请好友
 */

public class InviteFriendActivity extends BaseActivity implements InviteFriendView {


    private String token;
    private Handler handler;
    private InviteFriendPresenter inviteFriendPresenter;
    /**
     * Membership level from stored info. 0 means non-member, and any other value counts as a
     * member.
     */
    private int Level;
    private InviteFriendBean.DataBean dataBean;
    private InviteFriendBean.DataBean.ListBean listBean;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.invite_code)
    ImageView inviteCode;
    @BindView(R.id.invite_text)
    TextView inviteText;
    /**
     * Prefix that the invite code is appended to, forming the QR content.
     */
    private String url = "http://app.example/index/login/wxlogin/invitecode/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    public void initData() {
        // Created on the UI thread, so runnables posted to it run on the main looper.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        // The default of 1 means a missing stored value is treated as a member.
        Level = (int) Tools.getInfo(this, "Level", 1);
        if (Level == 0) {//判断是否是会员
            tvInviteCode.setVisibility(View.INVISIBLE);
            inviteCode.setVisibility(View.INVISIBLE);
            inviteText.setText("成为会员才可以分享邀请~");
        } else {
            tvInviteCode.setVisibility(View.VISIBLE);
            inviteCode.setVisibility(View.VISIBLE);
            inviteText.setText("使用二维码分享");
            inviteFriendPresenter = new InviteFriendPresenter(this);
            showDialog("数据加载中......");
            inviteFriendPresenter.getInfo();
        }
    }

    @OnClick({R.id.ll_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_share:
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    @Override
    public void getInfo(InviteFriendBean bean, int statusCode, String message) {
        // Dismisses the loading dialog on success and failure alike.
        cancelDialog();
        if (statusCode == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                // The worker thread only posts setView, so the view update runs on the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(this, message);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    public void setView() {
        listBean = dataBean.getList();
        // A null list bean leaves the code text and QR image unchanged.
        if (listBean != null) {
            tvInviteCode.setText("我的邀请码:" + listBean.getMyinvitecode());
            // The QR bitmap is sized to the image view's current width and height, and encodes the
            // prefix followed by the code; a code "ABC123" gives the prefix plus "ABC123".
            Bitmap bt = ZXingUtils.createQRImage(
                    url + listBean.getMyinvitecode(),
                    inviteCode.getWidth(),
                    inviteCode.getHeight(),
                    null);
            inviteCode.setImageBitmap(bt);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
