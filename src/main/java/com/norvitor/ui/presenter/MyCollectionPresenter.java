/*
 * Drives a "my collection" screen with two calls. getInfo loads the list by posting the view's
 * parameters to Constant.CollectionList and, on a "code" of "1", mapping the reply into a
 * MyCollectionBean that is passed back with status 100. getDelResult posts the view's delete
 * parameters to Constant.DelCollect and reports only a status and a message. Every result uses 100
 * for success and 9999 for failure. The delete call does not touch the stored bean and does not
 * reload the list.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.MyCollectionBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.MyCollectionView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class MyCollectionPresenter {

    private MyCollectionView myCollectionView;
    /**
     * Empty until getInfo succeeds; failure callbacks from getInfo hand over this current value
     * rather than null.
     */
    private MyCollectionBean myCollectionBean;

    public MyCollectionPresenter(MyCollectionView myCollectionView){
        this.myCollectionView = myCollectionView;
        myCollectionBean = new MyCollectionBean();
    }

    public void getInfo(){
        // param() is called once for logging and once for the request, so the two maps may differ
        // if the view builds them from changing state.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.CollectionList + myCollectionView.param());
        try {
            RequestManager.getInstance().PostRequest(myCollectionView.param(), Constant.CollectionList, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    // A transport error reports 9999 along with the bean from the last successful
                    // load, or the empty initial bean.
                    myCollectionView.getInfo(myCollectionBean,9999,error);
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

                                // Gson maps the whole reply, including "code" and "msg", onto the
                                // bean; if the mapping fails, the catch prints the error, and the
                                // view receives no result.
                                myCollectionBean = gson.fromJson(response,MyCollectionBean.class);

                               myCollectionView.getInfo(myCollectionBean,100,"");

                            }
                            else
                            {
                                myCollectionView.getInfo(myCollectionBean,9999,msg);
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
     * Sends a delete request built from myCollectionView.delParam(). For example, {"code":"1"}
     * gives getDelResult(100, ""), and {"code":"0","msg":"fail"} gives getDelResult(9999, "fail").
     */
    public void getDelResult(){
        // The endpoint is held in a local variable so that the log line and the request use the
        // same path.
        String url = Constant.DelCollect;
        Log.i("", "入参:" + Declare.ServerletUrl + url + myCollectionView.delParam());
        try {

            RequestManager.getInstance().PostRequest(myCollectionView.delParam(), url, new RequestManager.ResultCallback()
            {
                @Override
                public void onError(String error)
                {
                    myCollectionView.getDelResult(9999,error);
                }

                @Override
                public void onResponse(String tag, String response)
                {
                    // A null reply or malformed JSON ends without calling getDelResult.
                    if (response != null)
                    {
                        try
                        {
                            JSONObject codeObject = new JSONObject(response);
                            String code = codeObject.optString("code");
                            String msg = codeObject.optString("msg");
                            if (code.equals("1"))
                            {

                                myCollectionView.getDelResult(100,"");

                            }
                            else
                            {
                                myCollectionView.getDelResult(9999,msg);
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
            // An encoding failure while building the request is only printed, and getDelResult is
            // not called.
            e.printStackTrace();
        }
    }
}
