/*
 * Requests share data for a ShareView, with the endpoint chosen from aim. getInfo picks a Constant
 * URL and posts shareView.param() through RequestManager. The callback then hands
 * shareView.getInfo either a freshly parsed ShareBean with status 100, or the previously held bean
 * with 9999 and a message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.ShareBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.ShareView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class SharePresenter {
    private ShareView shareView;
    private ShareBean shareBean;

    public SharePresenter(ShareView shareView) {
        this.shareView = shareView;
        this.shareBean = new ShareBean();
    }

    public void getInfo(String aim) {
        // "groupbuy" maps to GroupBuyInvite and "goodsdetail" to GoodsShare; any other aim leaves
        // url empty, and that empty string is still posted. aim must not be null, because equals
        // is called on it.
        String url = "";
        if (aim.equals("groupbuy")) {
            url = Constant.GroupBuyInvite;
        } else if (aim.equals("goodsdetail")) {
            url = Constant.GoodsShare;
        }

        Log.i("", "入参:" + Declare.ServerletUrl + url + shareView.param());
        try {
            RequestManager.getInstance().PostRequest(shareView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // Gson builds a new bean from the whole reply, so the field holds
                                // the last successful result for later error reports.
                                shareBean = gson.fromJson(response, ShareBean.class);
                                shareView.getInfo(shareBean,100,"");
                            } else {
                                shareView.getInfo(shareBean,9999,msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    shareView.getInfo(shareBean,9999,code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
