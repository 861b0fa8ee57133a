/*
 * Loads a list of comments and performs one of two actions on a comment, a like or a reply,
 * reporting results to a GetAllCommentView. getInfo follows a fixed request, parse and callback
 * path and keeps the last parsed list in a field. getResult picks both the endpoint and the
 * parameter map from a type string, then uses one reply handler for both actions. Replies are
 * judged by their "code" field and reported as 100 or 9999.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AllCommentBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetAllCommentView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class GetAllCommentPresenter {
    private GetAllCommentView getAllCommentView;
    /**
     * Replaced only on a code "1" list reply. Failure callbacks reuse it, so the view gets the
     * previous list rather than null.
     */
    private AllCommentBean allCommentBean;

    public GetAllCommentPresenter(GetAllCommentView getAllCommentView) {
        this.getAllCommentView = getAllCommentView;
        allCommentBean = new AllCommentBean();
    }

    public void getInfo(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.CommentList+this.getAllCommentView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getAllCommentView.param(), Constant.CommentList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // optString returns "" for a missing code, which fails this test and
                            // sends status 9999 with msg.
                            if(code.equals("1")){
                                allCommentBean = gson.fromJson(response,AllCommentBean.class);
                                getAllCommentView.getInfo(allCommentBean,100,"");
                            }else {
                                getAllCommentView.getInfo(allCommentBean,9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    getAllCommentView.getInfo(allCommentBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * type "commentzan" posts zanParam() to CommentLike, and "notescomment" posts commentParam()
     * to NotesComment. Any other value keeps the empty URL and empty map set just below. The
     * comparison is exact and case-sensitive.
     */
    public void getResult(String type){
        String hrefurl = "";
        HashMap paramMap = new HashMap<>();
        if(type.equals("commentzan")){
            hrefurl = Constant.CommentLike;
            paramMap = this.getAllCommentView.zanParam();
        }else if(type.equals("notescomment")) {
            hrefurl = Constant.NotesComment;
            paramMap = this.getAllCommentView.commentParam();
        }
        // Here the map is read from the view once and reused for both the log and the post.
        Log.i("","入参:" + Declare.ServerletUrl+ hrefurl+paramMap);
        try {
            RequestManager.getInstance().PostRequest(paramMap, hrefurl, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // Codes "1" and "2" both count as success for either action, and both
                            // arrive at the view as 100 with the server's msg.
                            if(code.equals("1") || code.equals("2")){
                                getAllCommentView.getResult(100,msg);
                            }else{
                                getAllCommentView.getResult(9999,msg);
                            }
                        }catch (Exception e){
                            // Unparseable replies are only printed, and the view gets no getResult
                            // call.
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(String s) {
                    getAllCommentView.getResult(9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
