/*
 * Fetches the group-buy list and reports it to the view. getInfo posts the view's param() to the
 * GroupBuyList endpoint via the RequestManager singleton, checks code and msg with JSONObject, and
 * on success decodes the whole body with Gson into the bean field before passing it to the view's
 * getInfo with a status and message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GroupBuyBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetGroupBuyView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Loads the list from GroupBuyList. Server code "1" becomes 100 with an empty message, and
 * anything else becomes 9999 with the server's msg.
 */
public class GetGroupBuyPresenter {
    private GetGroupBuyView getGroupBuyView;
    /**
     * Created empty in the constructor and overwritten only by a successful reply, so a failure
     * passes the view the empty bean or the last good list.
     */
    private GroupBuyBean groupBuyBean;

    public GetGroupBuyPresenter(GetGroupBuyView getGroupBuyView) {
        this.getGroupBuyView=getGroupBuyView;
        groupBuyBean=new GroupBuyBean();
    }

    /*拼团列表*/
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GroupBuyList+getGroupBuyView.param());
        try {
            RequestManager.getInstance().PostRequest(getGroupBuyView.param(), Constant.GroupBuyList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A missing code reads as "", which falls into the failure branch; a
                            // missing msg reaches the view as "".
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                groupBuyBean=gson.fromJson(response,GroupBuyBean.class);
                                getGroupBuyView.getInfo(groupBuyBean,100,"");
                            }else {
                                getGroupBuyView.getInfo(groupBuyBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Network errors reuse the failure status, carrying the request layer's
                    // message.
                    getGroupBuyView.getInfo(groupBuyBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
