/*
 * Drives a "my focus" goods list with two calls. getInfo posts the view's parameters to
 * Constant.GoodsFocusList and, on a "code" of "1", maps the reply into a MyFocusBean that is
 * passed back with status 100. getDelResult posts delParam() to Constant.DelFocus and reports only
 * a status and a message. Failures report 9999 with the error text or the server's "msg".
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.MyFocusBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.MyFocusView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class MyFocusPresenter {

    private MyFocusView myFocusView;
    /**
     * Starts empty and is replaced only by a successful getInfo parse; failure callbacks pass the
     * value it currently holds.
     */
    private MyFocusBean myFocusBean;

    public MyFocusPresenter(MyFocusView myFocusView){
        this.myFocusView = myFocusView;
        myFocusBean = new MyFocusBean();
    }

    public void getInfo(){
        // The log line shows the endpoint address followed by the parameter map's string form.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GoodsFocusList + myFocusView.param());
        try {
            RequestManager.getInstance().PostRequest(myFocusView.param(), Constant.GoodsFocusList, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    // A transport error reuses the stored bean, so the view gets the previous data
                    // with status 9999.
                    myFocusView.getInfo(myFocusBean,9999,error);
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

                                // Gson reads the full reply text into MyFocusBean; a mapping
                                // failure is caught below and leaves the previous bean in place.
                                myFocusBean = gson.fromJson(response,MyFocusBean.class);

                               myFocusView.getInfo(myFocusBean,100,"");

                            }
                            else
                            {
                                myFocusView.getInfo(myFocusBean,9999,msg);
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

    public void getDelResult(){
        // delParam() is built separately for the log and for the request.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.DelFocus + myFocusView.delParam());
        try {

            // Deletion reports no bean, and the stored list bean is left unchanged; any refresh
            // has to come from a later getInfo call.
            RequestManager.getInstance().PostRequest(myFocusView.delParam(), Constant.DelFocus, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    myFocusView.getDelResult(9999,error);
                }

                @Override
                public void onResponse(String tag, String response)
                {
                    // A null reply or bad JSON ends without calling getDelResult.
                    if (response != null)
                    {
                        try
                        {
                            JSONObject codeObject = new JSONObject(response);
                            String code = codeObject.optString("code");
                            String msg = codeObject.optString("msg");
                            if (code.equals("1"))
                            {

                               // On success the message is empty even if the server sent a "msg".
                               myFocusView.getDelResult(100,"");

                            }
                            else
                            {
                                myFocusView.getDelResult(9999,msg);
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
