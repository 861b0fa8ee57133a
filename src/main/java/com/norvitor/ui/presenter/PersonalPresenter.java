/*
 * Loads the user's detail information. getData posts the view's param() to GetDetailInfo and
 * returns the outcome through PersonalView.getPersonalInfo. A code "1" response is parsed into a
 * PersonalBean and reported with 100. Other codes and transport errors report 9999 with the held
 * bean.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.PersonalBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.PersonalView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class PersonalPresenter {

    private PersonalView personalView;
    /**
     * Empty until the first successful parse, then replaced by each one. Failure callbacks send it
     * as is.
     */
    private PersonalBean personalBean;

    public PersonalPresenter(PersonalView personalView) {
        this.personalView = personalView;
        personalBean = new PersonalBean();
    }

    /**
     * 获取个人信息
     */
    public void getData() {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GetDetailInfo + personalView.param());
        try {
            RequestManager.getInstance().PostRequest(personalView.param(), Constant.GetDetailInfo, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    personalView.getPersonalInfo(personalBean, 9999, error);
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
                                // The full response is mapped onto PersonalBean and becomes the
                                // held bean.
                                personalBean = gson.fromJson(response, PersonalBean.class);
                                personalView.getPersonalInfo(personalBean, 100, "");
                            } else {
                                personalView.getPersonalInfo(personalBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            // Malformed JSON is only printed; the view gets no callback.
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
