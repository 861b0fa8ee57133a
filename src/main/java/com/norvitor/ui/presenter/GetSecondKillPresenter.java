/*
 * Requests the SecondKill list for a GetSecondKillView and delivers it as a SecondKillBean with
 * status 100. When the server code is not "1" or the request fails, the view gets 9999 and a
 * message instead.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.SecondKillBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetSecondKillView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetSecondKillPresenter {
    private GetSecondKillView getSecondKillView;
    private SecondKillBean secondKillBean;

    public GetSecondKillPresenter(GetSecondKillView getSecondKillView) {
        this.getSecondKillView=getSecondKillView;
        secondKillBean=new SecondKillBean();
    }

    /*秒杀列表*/
    public void getInfo(){
        // Unlike the other requests, this log omits param(), so only the endpoint is recorded.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.SecondKillList);
        try {
            RequestManager.getInstance().PostRequest(getSecondKillView.param(), Constant.SecondKillList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Replaces the held bean only on success. Failures pass whichever
                                // bean was last stored, which is never null.
                                secondKillBean=gson.fromJson(response,SecondKillBean.class);
                                getSecondKillView.getInfo(secondKillBean,100,"");
                            }else {
                                getSecondKillView.getInfo(secondKillBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // Null replies and parse failures produce no view callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getSecondKillView.getInfo(secondKillBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
