/*
 * Asks the server for the user's balance and a value named issm, and passes them to a
 * GetBalanceView together with a status of 100 or 9999. Parameters come from the view and are
 * posted through the RequestManager singleton. The reply is read field by field with org.json
 * rather than mapped to a bean.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetBalanceView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetBalancePresenter {
    private GetBalanceView getBalanceView;

    public GetBalancePresenter(GetBalanceView getBalanceView) {
        this.getBalanceView = getBalanceView;
    }

    public void getBalance(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.GetBalance+this.getBalanceView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getBalanceView.param(), Constant.GetBalance, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // Both values sit in the nested "data" object. optDouble yields
                                // NaN and optInt yields 0 when a key is missing. A missing data
                                // object makes the reads throw, which the catch below prints
                                // without calling the view.
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                double balance = jsonObject1.optDouble("balance");
                                int issm = jsonObject1.optInt("issm");
                                getBalanceView.getMyBalance(100,"",balance,issm);
                            }else{
                                // Failures report zero for both balance and issm, so callers
                                // should check the status before using them.
                                getBalanceView.getMyBalance(9999,msg,0,0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(String s) {
                    getBalanceView.getMyBalance(9999,s,0,0);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
