/*
 * Backs an order review screen with two calls. getInfo posts params() to Constant.CommentInfo and,
 * when the reply's "code" is "1", maps the reply into an OrderAppraiseBean that is passed back
 * with status 100. getSubmitResult posts submitParam() to Constant.OrderComment and reports only a
 * status and the server's message. Failures use 9999 with the error text or "msg".
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.OrderAppraiseBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.OrderAppraiseView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class OrderAppraisePresenter {

    private OrderAppraiseView orderAppraiseView;
    /**
     * Empty until getInfo succeeds; its failure callbacks pass the bean held at that moment.
     */
    private OrderAppraiseBean orderAppraiseBean;

    public OrderAppraisePresenter(OrderAppraiseView orderAppraiseView){
        this.orderAppraiseView = orderAppraiseView;
        orderAppraiseBean = new OrderAppraiseBean();
    }

    public void getInfo(){
        // params() is called twice, once for the log and once for the request.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.CommentInfo + orderAppraiseView.params());
        try {
            RequestManager.getInstance().PostRequest(orderAppraiseView.params(), Constant.CommentInfo, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    orderAppraiseView.getInfo(orderAppraiseBean,9999,error);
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

                                // The full reply, envelope included, is mapped onto
                                // OrderAppraiseBean; a mapping failure is printed by the catch,
                                // and no callback fires.
                                orderAppraiseBean = gson.fromJson(response,OrderAppraiseBean.class);

                               orderAppraiseView.getInfo(orderAppraiseBean,100,"");

                            }
                            else
                            {
                                // A non-"1" code keeps the previous bean and forwards the server
                                // message; for example, {"code":"0","msg":"none"} gives
                                // getInfo(bean, 9999, "none").
                                orderAppraiseView.getInfo(orderAppraiseBean,9999,msg);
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

    /**
     * Submits the review built by submitParam() and reports only a status and a message; it does
     * not reload or change the stored bean.
     */
    public void getSubmitResult(){
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.OrderComment + orderAppraiseView.submitParam());
        try {
            RequestManager.getInstance().PostRequest(orderAppraiseView.submitParam(), Constant.OrderComment, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    orderAppraiseView.getSubmitResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response)
                {
                    if (response != null)
                    {
                        try
                        {
                            JSONObject codeObject = new JSONObject(response);

                            String code = codeObject.optString("code");
                            String msg = codeObject.optString("msg");
                            if (code.equals("1"))
                            {
                               // Unlike getInfo, success forwards the server's "msg" rather than
                               // an empty string, so the view can show it.
                               orderAppraiseView.getSubmitResult(100, msg);

                            }
                            else
                            {
                               orderAppraiseView.getSubmitResult(9999, msg);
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
            // If building the request throws UnsupportedEncodingException, the exception is only
            // printed, and getSubmitResult is not called.
            e.printStackTrace();
        }
    }
}
