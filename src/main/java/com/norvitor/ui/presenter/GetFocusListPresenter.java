/*
 * Loads a focus list and sends focus actions for a GetFocusListView. getInfo posts param(), maps a
 * code "1" reply onto FocusListBean and keeps it in a field. getResult posts focusParam() to
 * NotesFocus and reports only a status and message. Both report 100 or 9999 through the view, and
 * a network error reports 9999 with the error text.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.FocusListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetFocusListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetFocusListPresenter {
    private GetFocusListView getFocusListView;
    /**
     * Failure callbacks pass this field as it stands: the empty bean from the constructor, or the
     * last successful list.
     */
    private FocusListBean focusListBean;

    public GetFocusListPresenter(GetFocusListView getFocusListView) {
        this.getFocusListView = getFocusListView;
        focusListBean = new FocusListBean();
    }

    public void getInfo(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.FocusList+this.getFocusListView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getFocusListView.param(), Constant.FocusList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // Gson maps the full reply, and the field is replaced only after
                                // mapping succeeds.
                                focusListBean = gson.fromJson(response,FocusListBean.class);
                                getFocusListView.getInfo(focusListBean,100,"");
                            }else {
                                getFocusListView.getInfo(focusListBean,9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    getFocusListView.getInfo(focusListBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * focusParam() is read twice, for the log and for the post, so it should give the same map
     * each time.
     */
    public void getResult() {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.NotesFocus + this.getFocusListView.focusParam());
        try {
            RequestManager.getInstance().PostRequest(this.getFocusListView.focusParam(), Constant.NotesFocus, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // Codes "1" and "2" both count as success. For example,
                            // {"code":"2","msg":"ok"} reaches the view as getResult(100, "ok"),
                            // while a reply with no code gives 9999.
                            if (code.equals("1") || code.equals("2")) {
                                getFocusListView.getResult(100, msg);
                            } else {
                                getFocusListView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Replies that fail to parse are only printed, with no getResult call.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    getFocusListView.getResult(9999, s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
