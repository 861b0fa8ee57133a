/*
 * Backs a note detail screen. getInfo loads the note by posting param() to Constant.NotesDetail
 * and, on a "code" of "1", maps the reply into a NotesDetailBean with Gson. getResult sends one of
 * five actions (focus, zan, collect, commentzan, notescomment), choosing the endpoint and
 * parameter map from the type string. Its replies count as success for a "code" of "1" or "2".
 * Both calls report 100 or 9999 to the view, with a message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.NotesDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.NotesDetailView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class NotesDetailPresenter {

    private NotesDetailView notesDetailView;
    /**
     * Starts empty and is replaced only by a successful getInfo parse; failure callbacks hand over
     * whatever it currently holds.
     */
    private NotesDetailBean notesDetailBean;

    public NotesDetailPresenter(NotesDetailView notesDetailView){
        this.notesDetailView = notesDetailView;
        notesDetailBean = new NotesDetailBean();
    }

    public void getInfo(){
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.NotesDetail + notesDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(notesDetailView.param(), Constant.NotesDetail, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    notesDetailView.getInfo(notesDetailBean,9999,error);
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

                                // Gson maps the whole reply onto NotesDetailBean; if the mapping
                                // fails, the catch prints it, and getInfo is not called on the
                                // view.
                                notesDetailBean = gson.fromJson(response,NotesDetailBean.class);

                                notesDetailView.getInfo(notesDetailBean,100,"");

                            }
                            else
                            {
                                notesDetailView.getInfo(notesDetailBean,9999,msg);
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
     * type must not be null, because it is compared with equals; the match is case-sensitive.
     */
    public void getResult(String type){
        String url = "";
        // Raw HashMap that starts empty; if type matches none of the five strings, url stays ""
        // and this empty map is still posted.
        HashMap param = new HashMap<>();
        if (type.equals("focus")){
            url = Constant.NotesFocus;
            // Only focus uses focusParam and only commentzan uses commentParam; zan, collect and
            // notescomment all reuse param(), the same map that getInfo sends.
            param = notesDetailView.focusParam();
        }else if (type.equals("zan")){
            url = Constant.NotesLike;
            param = notesDetailView.param();
        }else if (type.equals("collect")){
            url = Constant.NotesCollect;
            param = notesDetailView.param();
        }else if (type.equals("commentzan")){
            url = Constant.CommentLike;
            param = notesDetailView.commentParam();
        }else if (type.equals("notescomment")){
            url = Constant.NotesComment;
            param = notesDetailView.param();
        }
        Log.i("", "入参:" + Declare.ServerletUrl + url + param);
        try {
            RequestManager.getInstance().PostRequest(param,url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    notesDetailView.getResult(9999,error);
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
                            // Both "1" and "2" map to status 100, and the server's "msg" is passed
                            // even on success. For example, {"code":"2","msg":"done"} gives
                            // getResult(100, "done"), and {"code":"0","msg":"no"} gives
                            // getResult(9999, "no").
                            if (code.equals("1") || code.equals("2"))
                            {
                               notesDetailView.getResult(100,msg);

                            }
                            else
                            {
                                notesDetailView.getResult(9999,msg);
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
