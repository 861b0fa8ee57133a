/*
 * Sends one of several profile updates, or feedback, for an UpdateUserInfoView. getResult maps aim
 * to an endpoint constant, posts updateUserInfoView.param(), and reports only a status and a
 * message back through the view's getResult, with no bean parsed.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.UpdateUserInfoView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class UpdateUserInfoPresenter {
    private UpdateUserInfoView updateUserInfoView;

    public UpdateUserInfoPresenter(UpdateUserInfoView updateUserInfoView){
        this.updateUserInfoView = updateUserInfoView;
    }

    public void getResult(String aim){
        // Seven aims are recognised, from "updatename" through "feedback"; an unmatched aim leaves
        // url empty, and the request is still sent with it. A null aim throws NullPointerException
        // before any request is made.
        String url = "";
        if (aim.equals("updatename")){
            url = Constant.UpdateNickName;
        } else if (aim.equals("updatejob")){
            url = Constant.UpdateJob;
        } else if (aim.equals("updateage")){
            url = Constant.UpdateAge;
        } else if (aim.equals("updatephone")){
            url = Constant.UpdatePhone;
        } else if (aim.equals("updateintro")){
            url = Constant.UpdateIntro;
        } else if (aim.equals("updateincome")){
            url = Constant.UpdateIncome;
        } else if (aim.equals("feedback")){
            url = Constant.FeedBack;
        }

        Log.i("", "入参:" + Declare.ServerletUrl + url + updateUserInfoView.param());
        try {
            RequestManager.getInstance().PostRequest(updateUserInfoView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // The server's msg is forwarded in both branches; only the status
                                // number tells success (100) from failure (9999).
                                updateUserInfoView.getResult(100, msg);
                            } else {
                                updateUserInfoView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    // Transport errors reuse 9999 and put RequestManager's error code where msg
                    // would go.
                    updateUserInfoView.getResult(9999, code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
