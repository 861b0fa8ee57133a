/*
 * Loads a brand purchase list and delivers it to a GetBrandBuyView, with status 100 when the
 * reply's code is "1" and 9999 otherwise. Parameters from the view are posted through the
 * RequestManager singleton. The parsed BrandBuyBean is kept in a field, so failures can hand back
 * the last list.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.BrandBuyBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetBrandBuyView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetBrandBuyPresenter {
    private GetBrandBuyView getBrandBuyView;
    private BrandBuyBean brandBuyBean;

    public GetBrandBuyPresenter(GetBrandBuyView getBrandBuyView) {
        this.getBrandBuyView = getBrandBuyView;
        brandBuyBean = new BrandBuyBean();
    }

    public void getInfo(){
        // Only the URL is logged here, and the parameter map is read once, for the post.
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.BrandBuyList);
        try {
            RequestManager.getInstance().PostRequest(this.getBrandBuyView.param(), Constant.BrandBuyList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // The whole reply is mapped onto BrandBuyBean before the field is
                                // replaced.
                                brandBuyBean = gson.fromJson(response,BrandBuyBean.class);
                                getBrandBuyView.getInfo(brandBuyBean,100,"");
                            }else {
                                getBrandBuyView.getInfo(brandBuyBean,9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    // Request errors report 9999 with the error text. The bean is the empty one
                    // from the constructor until a load succeeds.
                    getBrandBuyView.getInfo(brandBuyBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
