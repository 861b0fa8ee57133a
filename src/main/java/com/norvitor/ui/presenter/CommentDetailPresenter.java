/*
 * Loads one comment's detail and posts a reply to it, reporting each outcome to a
 * CommentDetailView. Both methods read their parameters from the view and post them through the
 * RequestManager singleton. Each maps the server's "code" to a status of 100 or 9999 before
 * calling back. The detail bean is held between calls, so a failure still returns the last loaded
 * detail, or the empty bean made in the constructor.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.CommentDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.CommentDetailView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class CommentDetailPresenter {
    private CommentDetailView commentDetailView;
    private CommentDetailBean commentDetailBean;

    public CommentDetailPresenter(CommentDetailView commentDetailView) {
        this.commentDetailView = commentDetailView;
        // Non-null from the start, so the failure paths in getInfo never hand the view null.
        commentDetailBean = new CommentDetailBean();
    }

    public void getInfo(){
        // param() is evaluated once for this log and once for the request, so it should return the
        // same map both times.
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.CommentDetail+this.commentDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(this.commentDetailView.param(), Constant.CommentDetail, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // The entire JSON reply, including code and msg, is mapped onto
                                // CommentDetailBean. A mapping error falls to the catch below
                                // without calling the view.
                                commentDetailBean = gson.fromJson(response,CommentDetailBean.class);
                                commentDetailView.getInfo(commentDetailBean,100,"");
                            }else {
                                commentDetailView.getInfo(commentDetailBean,9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    commentDetailView.getInfo(commentDetailBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting a comment treats codes "1" and "2" alike as success. For example, code "2" with msg
     * "x" reaches the view as getResult(100, "x"). Any other value, including a missing code read
     * as "", gives 9999.
     */
    public void getResult(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.NotesComment+this.commentDetailView.commentParam());
        try {
            RequestManager.getInstance().PostRequest(this.commentDetailView.commentParam(), Constant.NotesComment, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1") || code.equals("2")){
                                commentDetailView.getResult(100,msg);
                            }else{
                                commentDetailView.getResult(9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(String s) {
                    // A failed request reports 9999 with the callback's error text instead of a
                    // server msg.
                    commentDetailView.getResult(9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
