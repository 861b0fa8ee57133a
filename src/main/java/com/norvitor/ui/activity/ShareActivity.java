/*
 * Builds a WeChat share request from a server-side share record. onCreate registers the app with
 * the WeChat SDK and wires the back button and the two share buttons. initData then reads the
 * intent extras and the stored token, sets the title (and the goods panel for a group buy) and
 * asks SharePresenter for the record while a loading dialog shows, with param() offering the token
 * and id. getInfo stores the answer in shareData, and share(scene) turns shareData, or a plain
 * text while it is still null, into a SendMessageToWX request.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.ShareBean;
import com.norvitor.ui.presenter.SharePresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.ShareView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Shares a goods item ("type" "goodsdetail", "id" = goods id) or a group-buy invite ("type"
 * "groupbuy", "id" = order id, plus "name", "price" and the relative image path "img") to a WeChat
 * chat or to Moments. The share record is fetched through SharePresenter on open and is what is
 * sent; WXEntryActivity reports WeChat's answer.
 */
public class ShareActivity extends BaseActivity implements ShareView, View.OnClickListener {

    private TextView titleTv;

    /**
     * Created and registered in onCreate; every later call in share() goes through this instance.
     */
    private IWXAPI api;
    private SharePresenter sharePresenter;
    private Handler handler;
    private String token;
    private String id;
    private String type;
    private String name;
    private String price;
    /**
     * Stays null until getInfo receives code 100, so a tap before the answer, or after a failed
     * answer, sends the text fallback.
     */
    private ShareBean.DataBean shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        // The false argument turns off the SDK's signature check for this app id.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        // Registration with the app id has to happen before sendReq can reach WeChat.
        api.registerApp(Constant.APP_ID);
        titleTv = (TextView) findViewById(R.id.title);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_moments).setOnClickListener(this);
        initData();
    }

    public void initData() {
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        price = getIntent().getStringExtra("price");
        // The constant is on the left, so a missing "type" extra (null) takes the plain share path
        // instead of throwing.
        if ("groupbuy".equals(type)) {
            titleTv.setText("邀请好友参团");
            // Only the group-buy starter passes the goods shown here.
            LinearLayout llGoods = (LinearLayout) findViewById(R.id.ll_goods);
            llGoods.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_name)).setText(name);
            ((TextView) findViewById(R.id.tv_price)).setText("￥" + price);
            Glide.with(this).load(Declare.ServerletUrl + getIntent().getStringExtra("img"))
                    .into((ImageView) findViewById(R.id.img_goods));
        } else {
            titleTv.setText("分享");
        }
        sharePresenter = new SharePresenter(this);
        // The dialog opened here is closed by cancelDialog in getInfo, whichever code comes back.
        showDialog("数据加载中......");
        sharePresenter.getInfo(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_wechat:
                // WXSceneSession sends to a single chat; WXSceneTimeline below posts to Moments.
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_moments:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    /**
     * sendReq needs the WeChat app, so without it only a toast is shown. The share record's page
     * is sent with its title and text; a plain text stands in while no record has come.
     */
    public void share(int scene) {
        if (!api.isWXAppInstalled()) {
            Tools.ToastTextThread(this, "请先安装微信");
            return;
        }
        WXMediaMessage message;
        if (shareData != null) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            // The record's url is relative and is joined to Declare.ServerletUrl to form the page
            // address.
            webpageObject.webpageUrl = Declare.ServerletUrl + shareData.getUrl();
            message = new WXMediaMessage(webpageObject);
            message.title = shareData.getTitle();
            message.description = shareData.getContent();
        } else {
            String text;
            if ("groupbuy".equals(type)) {
                // For example, name "Tea" and price "9.9" give "快来和我一起拼团：Tea ￥9.9".
                text = "快来和我一起拼团：" + name + " ￥" + price;
            } else {
                text = "发现一件好物，快来看看吧~";
            }
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            message = new WXMediaMessage(textObject);
            message.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag identifies this request, and WeChat echoes it back in its response;
        // the current millis keep successive taps distinct.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    @Override
    public void getInfo(ShareBean bean, int code, String msg) {
        cancelDialog();
        // 100 is the success code; on any other code the server's message is shown, and shareData
        // keeps its old value.
        if (code == 100) {
            shareData = bean.getData();
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
