/*
 * Posts the parameters from a WriteCodeView to Constant.WriteCode through the RequestManager
 * singleton. geResult turns the reply's "code" and "msg" fields into a status and message for
 * writeCodeView.getResult. No bean is parsed; only those two fields of the reply are read.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.WriteCodeView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class WriteCodePresenter {
    private WriteCodeView writeCodeView;

    public WriteCodePresenter(WriteCodeView writeCodeView) {
        this.writeCodeView = writeCodeView;
    }

    /**
     * Calls writeCodeView.getResult once per parsable response: 100 when code is "1", otherwise
     * 9999, and with 9999 when the request fails. Null responses and invalid JSON produce no call.
     */
    public void geResult() {
        // The logged parameters come from a separate param() call, so they match the request only
        // if param() returns the same value each time.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.WriteCode + writeCodeView.param());
        try {
            RequestManager.getInstance().PostRequest(writeCodeView.param(), Constant.WriteCode, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString yields "" for a missing field, so a reply without "code"
                            // counts as failure and one without "msg" passes "".
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                writeCodeView.getResult(100, msg);
                            } else {
                                writeCodeView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    writeCodeView.getResult(9999, code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
