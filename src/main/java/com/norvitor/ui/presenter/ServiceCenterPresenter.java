/*
 * Fetches service-center data for a ServiceCenterView: getInfo posts the view's parameters to
 * Constant.ServiceCenter through the RequestManager singleton. The callback parses the reply and
 * reports through serviceCenterView.getInfo with status 100 or 9999. The bean field persists
 * between calls, so a failure reports whatever bean was last stored.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.ServiceCenterBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.ServiceCenterView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class ServiceCenterPresenter {
    private ServiceCenterView serviceCenterView;
    /**
     * Starts as an empty bean, so error reports never pass null; it is replaced only when a reply
     * has code "1".
     */
    private ServiceCenterBean serviceCenterBean;

    public ServiceCenterPresenter(ServiceCenterView serviceCenterView) {
        this.serviceCenterView = serviceCenterView;
        this.serviceCenterBean = new ServiceCenterBean();
    }

    public void getInfo() {
        // Logs the base URL, endpoint and parameters under an empty tag; param() is called again
        // for the actual request.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.ServiceCenter + serviceCenterView.param());
        try {
            RequestManager.getInstance().PostRequest(serviceCenterView.param(), Constant.ServiceCenter, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // optString returns "" when "code" is absent, so such a reply takes
                            // the 9999 branch and passes msg, which may also be "".
                            if (code.equals("1")) {
                                serviceCenterBean = gson.fromJson(response, ServiceCenterBean.class);
                                serviceCenterView.getInfo(serviceCenterBean,100,"");
                            } else {
                                serviceCenterView.getInfo(serviceCenterBean,9999,msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    serviceCenterView.getInfo(serviceCenterBean,9999,code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
