/*
 * Loads the money-center data for its view. getInfo posts the view's parameters to
 * Constant.MoneyCenter, parses a reply whose "code" is "1" into a MoneyCenterBean with Gson, and
 * hands that bean back with status 100. Errors and other codes return status 9999 with the current
 * bean and the error or server message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.MoneyCenterBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.MoneyCenterView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class MoneyCenterPresenter {
    private MoneyCenterView moneyCenterView;
    /**
     * Holds an empty bean until the first successful reply, then the latest parsed one; the
     * failure callbacks pass whichever of these it holds.
     */
    private MoneyCenterBean moneyCenterBean;

    public MoneyCenterPresenter(MoneyCenterView moneyCenterView){
        this.moneyCenterView = moneyCenterView;
        moneyCenterBean = new MoneyCenterBean();
    }

    public void getInfo(){
        // The parameter map is built twice, once for this log line and once for the request, so
        // the view's param() should return the same content on both calls.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.MoneyCenter + moneyCenterView.param());
        try {
            RequestManager.getInstance().PostRequest(moneyCenterView.param(), Constant.MoneyCenter, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    moneyCenterView.getInfo(moneyCenterBean,9999,error);
                }

                @Override
                public void onResponse(String tag, String response)
                {
                    Gson gson = new Gson();
                    if (response != null)
                    {
                        try
                        {
                            JSONObject codeObject = new JSONObject(response);
                            String code = codeObject.optString("code");
                            String msg = codeObject.optString("msg");

                            if (code.equals("1"))
                            {

                                // The whole reply, envelope included, is mapped onto
                                // MoneyCenterBean; invalid JSON for that type throws, is printed
                                // by the catch, and produces no callback.
                                moneyCenterBean = gson.fromJson(response,MoneyCenterBean.class);

                                moneyCenterView.getInfo(moneyCenterBean,100,"");

                            }
                            else
                            {
                                moneyCenterView.getInfo(moneyCenterBean,9999,msg);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }
}
