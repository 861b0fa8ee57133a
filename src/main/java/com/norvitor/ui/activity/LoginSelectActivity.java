/*
 * Start screen offering WeChat or phone sign-in. onCreate registers the app ID with the WeChat SDK
 * before any tap can use the api field. The WeChat button sends an OAuth request through that
 * field only when the WeChat app is installed. The phone button opens LoginActivity in "login"
 * mode, and the back key closes this screen and exits the application.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 功能描述：登录
 */

public class LoginSelectActivity extends BaseActivity {

    @BindView(R.id.ll_login_weixin)
    AutoLinearLayout llLoginWeixin;
    @BindView(R.id.ll_login_phone)
    AutoLinearLayout llLoginPhone;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private IWXAPI api;//微信登录
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        ButterKnife.bind(this);
        //微信授权登录
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);// 将应用的appId注册到微信
        //设置状态栏透明
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();

    }

    public void initData() {//设置字体
        // The font is loaded from assets on each create; createFromAsset throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/STXINGKA.TTF");
        tvSign.setTypeface(typeface);
    }

    @OnClick({R.id.ll_login_weixin, R.id.ll_login_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_weixin:
                if (api.isWXAppInstalled()) {
                    wxLogin();
                } else {
                    Tools.ToastTextThread(this, "请先安装微信");
                }

                break;
            case R.id.ll_login_phone:
                intent = new Intent(this, LoginActivity.class);
                // type "login" makes LoginActivity run register-then-login rather than WeChat
                // binding.
                intent.putExtra("type", "login");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed; returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            application.exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //微信登录
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for permission to read the user's profile; state is sent with the
        // request and comes back with the reply.
        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.state = "diandi_wx_login";
        api.sendReq(req);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
