/*
 * Requests the answer for a question: getInfo posts the view's parameters to the answer path and,
 * on success, hands the view the string found under data.center. No bean is kept, so the view gets
 * only a status, a message and that string.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AnswerView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AnswerPresenter {
    private AnswerView answerView;
    public AnswerPresenter(AnswerView answerView){
        this.answerView =answerView;
    }
    /**
     * Called back on an OkHttp worker thread. Argument order is status, message, url: (100, "",
     * center) on code "1", or (9999, msg, "") otherwise and when the request fails.
     */
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AnswerForQuestion+answerView.param());
        try {
            RequestManager.getInstance().PostRequest(answerView.param(), Constant.AnswerForQuestion, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    // An empty third argument accompanies every failure, so the status is what
                    // tells success from failure.
                    answerView.getInfo(9999,msg,"");
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                // If the body has no "data" object this is null, the next line
                                // throws, and the catch below swallows it, so the view gets no
                                // call; a missing "center" just yields "".
                                JSONObject jsonObjectData=jsonObject.optJSONObject("data");
                                String url=jsonObjectData.optString("center");
                                answerView.getInfo(100,"",url);
                            } else {
                                answerView.getInfo(9999,ErrMsg,"");
                            }
                        }catch (Exception e){
                            // Invalid JSON also ends here without notifying the view.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
