/*
 * Runs the network calls behind a login screen: requesting an SMS code, logging in, registering,
 * binding a phone, and loading the service phone number and privacy text. Every method asks the
 * view for its request parameters and posts them through the RequestManager singleton to one
 * Constant endpoint. It then reads the reply's JSON envelope, where a "code" of "1" means success.
 * Results go back to the view as status 100 on success or 9999 on failure, with the server's "msg"
 * or the error text. Besides calling the view, the only state written is the pair of static
 * Declare fields that getInfo fills.
 */
package com.norvitor.ui.presenter;

import android.text.Html;
import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.LoginView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class LoginPresenter {

    /**
     * The only receiver of results; it is set once by the constructor and is used both to build
     * each request and to report its outcome.
     */
    private LoginView loginView;

    public LoginPresenter(LoginView loginView){
        this.loginView = loginView;
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // If PostRequest throws UnsupportedEncodingException, it is only printed, and the view
        // then gets no getCodeResult call at all.
        try {
            RequestManager.getInstance().PostRequest(loginView.getCodeParam(), Constant.GetSMS, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    // A transport failure reuses the 9999 failure status and hands the raw error
                    // text to the view.
                    loginView.getCodeResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response)
                {
                    if (response != null)
                    {
                        try
                        {
                            JSONObject codeObject = new JSONObject(response);
                            // optString never returns null, so a reply without "code" yields ""
                            // and takes the failure branch; a numeric 1 in the JSON also reads as
                            // "1". For example, {"code":1,"msg":"x"} gives getCodeResult(100, ""),
                            // while {"code":0,"msg":"busy"} gives getCodeResult(9999, "busy").
                            String code = codeObject.optString("code");
                            String msg = codeObject.optString("msg");
                            if (code.equals("1"))
                            {
                                    loginView.getCodeResult(100,"");
                            }
                            else
                            {
                                loginView.getCodeResult(9999, msg);
                            }
                        }
                        catch (Exception e)
                        {
                            // Malformed JSON lands here and is only printed, so no result reaches
                            // the view.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getLoginResult(){
        // Logs the full endpoint address under an empty tag; unlike the bind and privacy calls,
        // the parameters are not logged.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.Login);
        try {
            // Login sends the same loginView.loginParam() map that registration sends, only to a
            // different endpoint.
            RequestManager.getInstance().PostRequest(loginView.loginParam(), Constant.Login, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    loginView.getLoginResult(9999,error,"",-1);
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

                            if (code.equals("1"))
                            {
                                // optJSONObject returns null when "data" is absent or is not an
                                // object; the next line then throws, the catch below prints it,
                                // and the view gets no callback.
                                JSONObject data = codeObject.optJSONObject("data");
                                String token = data.optString("token");
                                // "iscode" is read from the top level of the reply, not from
                                // "data"; optInt gives 0 when the key is missing or not numeric.
                                // The failure paths pass -1 instead, so the view can tell the two
                                // cases apart.
                                int isCode = codeObject.optInt("iscode");
                                loginView.getLoginResult(100,"",token,isCode);
                            }
                            else
                            {
                                loginView.getLoginResult(9999,msg,"",-1);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public void getResResult(){
        // Registration posts the same loginParam map as login, but to Constant.Register, and
        // reports only a status and a message.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.Register);
        try {
            RequestManager.getInstance().PostRequest(loginView.loginParam(), Constant.Register, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    loginView.getResResult(9999,error);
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

                            if (code.equals("1"))
                            {
                              loginView.getResResult(100,"");
                            }
                            else
                            {
                               loginView.getResResult(9999,msg);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机
     */
    public void getBindResult(){
        // Here the bind parameters are appended to the log through the map's string form.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.BindPhone + loginView.getBindParam());
        try {
            RequestManager.getInstance().PostRequest(loginView.getBindParam(), Constant.BindPhone, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    loginView.getBindResult(9999,error,-1);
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

                            if (code.equals("1"))
                            {
                                JSONObject data = codeObject.optJSONObject("data");

                                // Unlike login, the bind reply's "iscode" is read from inside
                                // "data"; it is 0 if missing, and every failure path passes -1.
                                int iscode = data.optInt("iscode");
                                loginView.getBindResult(100,"",iscode);
                            }
                            else
                            {
                                loginView.getBindResult(9999,msg,-1);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取隐私协议
     */
    public void getInfo(){
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GetPrivacy + loginView.getPhoneParam());
        try {
            // getPhoneParam supplies the request map for this call.
            RequestManager.getInstance().PostRequest(loginView.getPhoneParam(), Constant.GetPrivacy, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error)
                {
                    loginView.getPhoneInfo(9999, error);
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
                            if (code.equals("1"))
                            {
                                JSONObject data = codeObject.optJSONObject("data");
                                // The payload must be nested as data.list; if either level is
                                // missing, the chain throws, the catch prints it, getPhoneInfo is
                                // never called, and Declare keeps its previous values.
                                JSONObject list = data.optJSONObject("list");
                                String phone = list.optString("phone");
                                String privacy = list.optString("privacy");
                                // Both static fields are written before the view is told 100, so a
                                // view that reads Declare.ServicePhone or Declare.Privacy inside
                                // getPhoneInfo sees the new values.
                                Declare.ServicePhone = phone;
                                // Html.fromHtml parses the HTML privacy text into a styled
                                // Spanned; converting that to a String keeps only the text,
                                // without the markup or the styling.
                                Declare.Privacy = Html.fromHtml(privacy) + "";
                               loginView.getPhoneInfo(100,"");
                            }
                            else
                            {
                               loginView.getPhoneInfo(9999, msg);
                            }
                        }
                        catch (Exception e)
                        {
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
