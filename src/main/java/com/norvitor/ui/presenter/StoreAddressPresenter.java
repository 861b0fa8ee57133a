/*
 * Loads the store address list for a StoreAddressView: getData posts storeAddressView.param() to
 * Constant.StoreAddressList. The callback reports through getAddressList with status 100 and a
 * freshly parsed bean when code is "1", or with 9999 and the server msg or error code otherwise.
 * Unlike the other presenters here, it logs nothing before the request.
 */
package com.norvitor.ui.presenter;

import com.google.gson.Gson;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.StoreAddressBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.StoreAddressView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class StoreAddressPresenter {
    private StoreAddressView storeAddressView;
    /**
     * Kept between calls; failures pass this bean, which is either the empty one from the
     * constructor or the last successful result.
     */
    private StoreAddressBean storeAddressBean;

    public StoreAddressPresenter(StoreAddressView storeAddressView) {
        this.storeAddressView = storeAddressView;
        this.storeAddressBean = new StoreAddressBean();
    }

    public void getData(){
        try {
            RequestManager.getInstance().PostRequest(storeAddressView.param(), Constant.StoreAddressList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                storeAddressBean = gson.fromJson(response,StoreAddressBean.class);
                                storeAddressView.getAddressList(storeAddressBean,100,"");
                            } else {
                                storeAddressView.getAddressList(storeAddressBean,9999,msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    storeAddressView.getAddressList(storeAddressBean,9999,code);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
