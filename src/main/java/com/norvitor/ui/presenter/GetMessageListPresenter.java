/*
 * Fetches message lists for one view: getInfo covers news or logistics depending on its style
 * argument, and getnotice covers notices. Both post the view's param() through the RequestManager
 * singleton, read code and msg with JSONObject, Gson-decode the whole body on success and report
 * to the view's method of the same name with a status and message. The two calls keep separate
 * beans, so a notice reply never overwrites the list held for news or logistics.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.MessageListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetMessageListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Loads the news, logistics and notice messages. Server code "1" maps to 100 and anything else to
 * 9999.
 */
public class GetMessageListPresenter {
    private GetMessageListView getMessageListView;
    /**
     * Result of the last successful getInfo, whichever style it was; it starts empty, and a later
     * failure hands the view this value again.
     */
    private MessageListBean messageListBean;
    /**
     * Kept apart from messageListBean for getnotice alone, with the same empty start and reuse on
     * failure.
     */
    private MessageListBean noticeBean;

    public GetMessageListPresenter(GetMessageListView getMessageListView) {
        this.getMessageListView=getMessageListView;
        messageListBean=new MessageListBean();
        noticeBean=new MessageListBean();
    }

    /**
     * style "logistic" loads the logistics messages, and "normal" the news list.
     */
    public void getInfo(String style){
        String url="";
        if (style.equals("normal")){
            url=Constant.GetNewsList;
        }else if (style.equals("logistic")){
            url=Constant.LogisticNews;
        }
        Log.i("","入参:"+ Declare.ServerletUrl+url+getMessageListView.param());
        try {
            // The endpoint is fixed before the request, so the callback does not need style; both
            // endpoints decode into MessageListBean.
            RequestManager.getInstance().PostRequest(getMessageListView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A missing code reads as "", which lands in the failure branch.
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                messageListBean=gson.fromJson(response,MessageListBean.class);
                                getMessageListView.getInfo(messageListBean,100,"");
                            }else {
                                getMessageListView.getInfo(messageListBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // A failed request reports the failure status with the transport message.
                    getMessageListView.getInfo(messageListBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*通知消息*/
    public void getnotice(){
        // Same request shape as getInfo, but against NoticeNews with no style choice.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.NoticeNews+getMessageListView.param());
        try {
            RequestManager.getInstance().PostRequest(getMessageListView.param(), Constant.NoticeNews, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Written to noticeBean, not messageListBean, so a news or
                                // logistics result still held by the presenter stays intact.
                                noticeBean=gson.fromJson(response,MessageListBean.class);
                                getMessageListView.getnotice(noticeBean,100,"");
                            }else {
                                getMessageListView.getnotice(noticeBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getMessageListView.getnotice(noticeBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
