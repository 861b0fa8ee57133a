/*
 * Serves the personal center: loading user info, loading invite info, and updating city, sex or
 * head image. Each call posts a view-supplied parameter string through RequestManager and reports
 * to the GetUserInfoView, with 100 when the reply's code is "1" and 9999 otherwise. The two load
 * requests keep their Gson-parsed beans in fields, so a failed load hands the view the last
 * successful bean or the empty one from the constructor. Invite info differs in that a transport
 * error produces no callback at all. The three updates share one method that picks an endpoint
 * from an operate string.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.InviteMessageBean;
import com.norvitor.ui.inf.model.UserInfoBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetUserInfoView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetUserInfoPresenter {
    private GetUserInfoView getUserInfoView;
    private UserInfoBean userInfoBean;
    /**
     * Kept apart from userInfoBean and replaced only by getInviteInfo, so the two loads never
     * overwrite each other's data.
     */
    private InviteMessageBean inviteMessageBean;

    public GetUserInfoPresenter(GetUserInfoView getUserInfoView) {
        this.getUserInfoView=getUserInfoView;
        userInfoBean=new UserInfoBean();
        inviteMessageBean=new InviteMessageBean();
    }

    /*获取个人中心信息*/
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.UserInfo+getUserInfoView.param());
        try {
            RequestManager.getInstance().PostRequest(getUserInfoView.param(), Constant.UserInfo, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // The full reply, code and msg included, goes to Gson. On failure
                                // the earlier bean is passed unchanged.
                                userInfoBean=gson.fromJson(response,UserInfoBean.class);
                                getUserInfoView.getInfo(userInfoBean,100,"");
                            }else {
                                getUserInfoView.getInfo(userInfoBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getUserInfoView.getInfo(userInfoBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*获取邀请信息*/
    public void getInviteInfo(){
        // Uses Inviteparam(), a parameter set separate from param().
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.InviteUserInfo+getUserInfoView.Inviteparam());
        try {
            RequestManager.getInstance().PostRequest(getUserInfoView.Inviteparam(), Constant.InviteUserInfo, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                inviteMessageBean=gson.fromJson(response,InviteMessageBean.class);
                                getUserInfoView.getInviteInfo(inviteMessageBean,100,"");
                            }else {
                                // A code other than "1" still reaches the view with 9999 and msg.
                                // Only transport errors are dropped below.
                                getUserInfoView.getInviteInfo(inviteMessageBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // Parse failures are only printed, as in the other requests.
                            e.printStackTrace();
                        }
                    }
                }

                // Not passed on: the view reads 9999 as "no referrer" and opens the invite code
                // entry, which a failed request does not show.
                @Override
                public void onError(String message) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*信息更新*/
    public void getResult(String operate){
        String url="";
        // The accepted operate values are "updatecity", "updatesex" and "updateheadimg". Any other
        // value keeps url empty while the request is still posted.
        switch (operate){
            case "updatecity" :
                url= Constant.UpdateCity;
                break;
            case "updatesex" :
                url= Constant.UpdateSex;
                break;
            case "updateheadimg" :
                url= Constant.UpdateHeadImg;
                break;
        }
        Log.i("","入参:"+ Declare.ServerletUrl+url+getUserInfoView.updateInfoParam());
        try {
            // All three updates share updateInfoParam(), so the operate string selects only the
            // endpoint, not the body.
            RequestManager.getInstance().PostRequest(getUserInfoView.updateInfoParam(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Every update type reports through the single getUpdateResult, so
                                // the callback alone does not tell the view which field was
                                // changed.
                                getUserInfoView.getUpdateResult(100,msg);
                            }else {
                                getUserInfoView.getUpdateResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getUserInfoView.getUpdateResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
