/*
 * Loads the mall's category data. getCateInfo posts the view's parameters to the category endpoint
 * and, when the reply's "code" is "1", maps the whole reply into a CateBean with Gson. The bean is
 * then handed to the view together with status 100 or 9999 and a message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.CateBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.MallView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class MallPresenter {

    private MallView mallView;
    /**
     * Starts as an empty CateBean and is replaced only after a successful parse, so failure
     * callbacks receive either that empty bean or the last one loaded.
     */
    private CateBean cateBean;

    public MallPresenter(MallView mallView){
        this.mallView = mallView;
        cateBean = new CateBean();
    }

    public void getCateInfo(){
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GetCate);
        try {
            RequestManager.getInstance().PostRequest(mallView.param(), Constant.GetCate, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    // A transport error still passes the current bean, so the view never receives
                    // a null bean from this path.
                    mallView.getCateInfo(cateBean,9999,error);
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

                               // Gson maps the entire reply text, envelope included, onto
                               // CateBean; a parse failure is caught below, and no callback is
                               // made.
                               cateBean = gson.fromJson(response,CateBean.class);

                                mallView.getCateInfo(cateBean,100,"");

                            }
                            else
                            {
                               mallView.getCateInfo(cateBean,9999,msg);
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
