/*
 * Sends the parameters from wxLoginView.wxloginparam() to Constant.WeiXinLogin. getCode reports
 * the result through getwxloginResult with a WXLoginBean, a status of 100 or 9999, and a message.
 * Unlike the other presenters, it parses the reply with fastjson's JSON.parseObject rather than
 * Gson.
 */
package com.norvitor.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.WXLoginBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.WXLoginView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class WXLoginPresenter {
    private WXLoginView wxLoginView;
    /**
     * Holds the last successfully parsed bean; failure callbacks pass it, so they get the empty
     * constructor bean until a login has succeeded.
     */
    private WXLoginBean wxLoginBean;

    public WXLoginPresenter(WXLoginView wxLoginView) {
        this.wxLoginView = wxLoginView;
        this.wxLoginBean = new WXLoginBean();
    }
    public void getCode(){
        try {
            RequestManager.getInstance().PostRequest(wxLoginView.wxloginparam(), Constant.WeiXinLogin, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                wxLoginBean = JSON.parseObject(response, WXLoginBean.class);
                                // Success forwards the server msg as well, not an empty string.
                                wxLoginView.getwxloginResult(wxLoginBean, 100,msg);
                            } else {
                                wxLoginView.getwxloginResult(wxLoginBean,9999,msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    wxLoginView.getwxloginResult(wxLoginBean,9999,code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
