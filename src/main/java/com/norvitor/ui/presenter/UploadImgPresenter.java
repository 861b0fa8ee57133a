/*
 * Uploads a file for an UploadImgView: getResult passes the view's parameters and getFile() to
 * RequestManager.UploadList against Constant.UploadImg. It then reports the status, message and
 * uploaded path back through uploadImgView.getResult.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.UploadImgView;

import org.json.JSONObject;

public class UploadImgPresenter {
    private UploadImgView uploadImgView;

    public UploadImgPresenter(UploadImgView uploadImgView) {
        this.uploadImgView = uploadImgView;
    }

    public void getResult() {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.UploadImg + uploadImgView.param());
        // UploadList needs no UnsupportedEncodingException handler, so this call sits outside any
        // try block.
        RequestManager.getInstance().UploadList(uploadImgView.param(), Constant.UploadImg, uploadImgView.getFile(), new RequestManager.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if (code.equals("1")) {
                            // The path comes from data.src; if "data" is missing, optJSONObject
                            // returns null, the next line throws, and the catch below swallows it
                            // without calling the view.
                            JSONObject dataobj= jsonObject.optJSONObject("data");
                            String path = dataobj.optString("src");
                            uploadImgView.getResult(100, msg, path);
                        } else {
                            // Failures pass an empty path, so the view gets a non-null string in
                            // that slot.
                            uploadImgView.getResult(9999, msg, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code) {
                uploadImgView.getResult(9999, code, "");
            }
        });

    }
}
