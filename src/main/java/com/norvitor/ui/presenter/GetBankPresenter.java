/*
 * Fetches the list of bank types and hands it to a GetBankView with status 100 on code "1", or
 * 9999 otherwise. The request parameters come from the view and are posted through the
 * RequestManager singleton. The parsed BankBean is kept in a field between calls.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.BankBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetBankView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetBankPresenter {
    private GetBankView getBankView;
    private BankBean bankBean;

    public GetBankPresenter(GetBankView getBankView) {
        this.getBankView = getBankView;
        // The empty bean lets failure callbacks pass a non-null list before any load has
        // succeeded.
        bankBean = new BankBean();
    }

    public void getBankList(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.GetBankType+this.getBankView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getBankView.param(), Constant.GetBankType, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // Gson maps the whole reply onto BankBean before the field is
                                // replaced, so a failed mapping leaves the earlier list in place.
                                bankBean = gson.fromJson(response,BankBean.class);
                                getBankView.getBankList(bankBean,100,"");
                            }else {
                                getBankView.getBankList(bankBean,9999,msg);
                            }
                        }catch (Exception e){
                            // Parse failures are only printed, and the view receives no callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    getBankView.getBankList(bankBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
