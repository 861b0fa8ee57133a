/*
 * Loads the social contact home data for a GetSocialContactView by posting the view's param() to
 * the SocialIndex endpoint. When the reply's code is "1", Gson parses it into a SocialInfoBean
 * that is passed with status 100. Other codes and request errors pass 9999 with the message,
 * together with the bean last stored in the field.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.SocialInfoBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetSocialContactView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetSocialContactPresenter {
    private GetSocialContactView getSocialContactView;
    private SocialInfoBean socialInfoBean;

    public GetSocialContactPresenter(GetSocialContactView getSocialContactView) {
        this.getSocialContactView=getSocialContactView;
        // The empty starting bean keeps failure callbacks from receiving null before any success.
        socialInfoBean=new SocialInfoBean();
    }

    /*首页*/
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.SocialIndex+getSocialContactView.param());
        try {
            RequestManager.getInstance().PostRequest(getSocialContactView.param(), Constant.SocialIndex, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            // code is compared as a string. A reply without code reads as "" and
                            // is treated as failure.
                            if (code.equals("1")){
                                socialInfoBean=gson.fromJson(response,SocialInfoBean.class);
                                getSocialContactView.getInfo(socialInfoBean,100,"");
                            }else {
                                getSocialContactView.getInfo(socialInfoBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // Null or malformed replies are dropped with only a stack trace, and
                            // no view method runs.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getSocialContactView.getInfo(socialInfoBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
