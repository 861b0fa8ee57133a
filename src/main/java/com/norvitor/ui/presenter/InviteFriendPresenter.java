/*
 * Loads invitation information for an InviteFriendView by posting view.param() to the InviteFriend
 * endpoint through the RequestManager singleton. A reply whose "code" is "1" is mapped by Gson
 * into InviteFriendBean, stored, and passed to the view with status 100. Any other code, or a
 * request error, passes the stored bean with 9999 and the message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.InviteFriendBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.InviteFriendView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class InviteFriendPresenter {
    private InviteFriendView inviteFriendView;
    /**
     * Starts empty and is replaced only on success, so failure callbacks always have a non-null
     * bean.
     */
    private InviteFriendBean inviteFriendBean;

    public InviteFriendPresenter(InviteFriendView view){
        inviteFriendView = view;
        inviteFriendBean = new InviteFriendBean();
    }

    public void getInfo(){
        // param() runs twice, once for this log line and once for the post itself.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.InviteFriend+inviteFriendView.param());
        try {
            RequestManager.getInstance().PostRequest(inviteFriendView.param(),Constant.InviteFriend,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // Gson maps the entire reply, and the field is updated before the
                                // view sees it.
                                inviteFriendBean = gson.fromJson(response,InviteFriendBean.class);
                                inviteFriendView.getInfo(inviteFriendBean,100,"");
                            }else{
                                inviteFriendView.getInfo(inviteFriendBean,9999,message);
                            }
                        }catch (Exception e){
                            // Bad JSON, a mapping failure, or an exception from the view callback
                            // is only printed, with no view callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    inviteFriendView.getInfo(inviteFriendBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
