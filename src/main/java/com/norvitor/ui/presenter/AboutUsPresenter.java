/*
 * Fetches the about-us data for a screen: getInfo posts the view's parameters to the about-us path
 * through the shared RequestManager and hands the outcome back to the view as a bean, a status and
 * a message. The bean field starts empty and is replaced only when a reply parses successfully.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AboutUsBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AboutUsView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AboutUsPresenter {
    private AboutUsView aboutUsView;
    /**
     * Passed to the view on every outcome, so an error delivers either the empty bean from the
     * constructor or the one from the last successful call.
     */
    private AboutUsBean aboutUsBean;
    public AboutUsPresenter(AboutUsView aboutUsView){
        this.aboutUsView =aboutUsView;
        aboutUsBean =new AboutUsBean();
    }
    /**
     * Server code "1" gives status 100 and the parsed bean, and any other code, or a failed
     * request, gives 9999 with the server msg or the error message. This runs on an OkHttp worker
     * thread.
     */
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AboutUs+aboutUsView.param());
        try {
            RequestManager.getInstance().PostRequest(aboutUsView.param(), Constant.AboutUs, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    aboutUsView.getInfo(aboutUsBean,9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // optString returns "" for a missing key, so a body without "code"
                            // takes the 9999 branch.
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                aboutUsBean = gson.fromJson(msg, AboutUsBean.class);
                                aboutUsView.getInfo(aboutUsBean,100,"");
                            } else {
                                aboutUsView.getInfo(aboutUsBean,9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // A body that is not valid JSON, or that Gson cannot map, ends here,
                            // and the view receives no call at all.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
