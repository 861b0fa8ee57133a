/*
 * Loads a fans list and passes it to a GetFansListView along with status 100 on code "1", or 9999
 * otherwise. Parameters from the view are posted through the RequestManager singleton, and the
 * parsed FansListBean is stored in a field.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.FansListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetFansListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetFansListPresenter {
    private GetFansListView getFansListView;
    /**
     * Starts empty and changes only on a successful reply, so every failure callback carries a
     * non-null bean, possibly an older list.
     */
    private FansListBean fansListBean;

    public GetFansListPresenter(GetFansListView getFansListView) {
        this.getFansListView = getFansListView;
        fansListBean = new FansListBean();
    }

    public void getInfo(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.FansList+this.getFansListView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getFansListView.param(), Constant.FansList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            // optString returns "" for missing keys, so a reply without code
                            // reaches the else branch with an empty message.
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                fansListBean = gson.fromJson(response,FansListBean.class);
                                getFansListView.getInfo(fansListBean,100,"");
                            }else {
                                getFansListView.getInfo(fansListBean,9999,msg);
                            }
                        }catch (Exception e){
                            // Malformed replies are printed and produce no view callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    getFansListView.getInfo(fansListBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
