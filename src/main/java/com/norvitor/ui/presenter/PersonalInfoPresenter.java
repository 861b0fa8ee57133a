/*
 * Loads a profile page and toggles following for a PersonalInfoView. getInfo picks PersonalIndex
 * for another user's page or MyIndex for the user's own. It then posts param() and parses a code
 * "1" response into a PersonalInfoBean. getResult posts focusParam() to NotesFocus and reports
 * only a status and the server message. Results reach the view as 100 for success and 9999 for
 * failure.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.PersonalInfoBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.PersonalInfoView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class PersonalInfoPresenter {

    private PersonalInfoView personalInfoView;
    /**
     * The bean from the last successful getInfo, or the empty one from the constructor. Failure
     * callbacks pass it unchanged.
     */
    private PersonalInfoBean personalInfoBean;

    public PersonalInfoPresenter(PersonalInfoView personalInfoView) {
        this.personalInfoView = personalInfoView;
        personalInfoBean = new PersonalInfoBean();
    }

    /**
     * 获取他人/我的信息
     *
     * @param way 判断获取他人/我的信息
     */
    public void getInfo(String way) {
        String url;
        // Only the exact string "others" picks PersonalIndex. Every other non-null value,
        // including "", falls back to MyIndex, and null throws here.
        if (way.equals("others")) {
            url = Constant.PersonalIndex;
        } else {
            url = Constant.MyIndex;
        }
        Log.i("", "入参:" + Declare.ServerletUrl + url + personalInfoView.param());
        try {
            RequestManager.getInstance().PostRequest(personalInfoView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // A transport error reports 9999 with the held bean.
                    personalInfoView.getInfo(personalInfoBean, 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {

                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // The whole response replaces the held bean, so a later failure
                                // still shows this profile data.
                                personalInfoBean = gson.fromJson(response, PersonalInfoBean.class);
                                personalInfoView.getInfo(personalInfoBean, 100, "");
                            } else {
                                personalInfoView.getInfo(personalInfoBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed, and the view is not called back.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加/取消关注
     */
    public void getResult() {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.NotesFocus + personalInfoView.focusParam());
        try {
            RequestManager.getInstance().PostRequest(personalInfoView.focusParam(), Constant.NotesFocus, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    personalInfoView.getResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // Codes "1" and "2" both count as success, and msg is passed either
                            // way. For example, code "2" with msg m reports (100, m), the same
                            // status number as code "1".
                            if (code.equals("1") || code.equals("2")) {
                                personalInfoView.getResult(100, msg);
                            } else {
                                personalInfoView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors and null responses produce no callback.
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
