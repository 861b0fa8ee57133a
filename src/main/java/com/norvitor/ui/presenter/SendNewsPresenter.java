/*
 * Sends a message. getInfo posts the view's params() to SendNotes and reports to
 * SendNewsView.getInfo. It sends 100 on code "1" and 9999 otherwise, passing the server msg in
 * both cases. No state is kept apart from the view.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.SendNewsView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class SendNewsPresenter {

    private SendNewsView sendNewsView;

    public SendNewsPresenter(SendNewsView sendNewsView) {
        this.sendNewsView = sendNewsView;
    }

    /**
     * 获取消息发送结果
     */
    public void getInfo() {
        // params() is called here for the log and again for the request, as two separate calls.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.SendNotes + sendNewsView.params());
        try {
            RequestManager.getInstance().PostRequest(sendNewsView.params(), Constant.SendNotes, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // A transport error reports 9999 with the error text.
                    sendNewsView.getInfo(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    // A null response ends here without notifying the view. A non-JSON one reports
                    // 9999.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // Success forwards the server's msg rather than an empty string.
                                sendNewsView.getInfo(100, msg);
                            } else {
                                sendNewsView.getInfo(9999, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // No msg could be read, so the fixed text 发送失败 is sent instead.
                            sendNewsView.getInfo(9999, "发送失败");
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
