/*
 * Loads account data for the account management screen: getInfo posts the view's parameters to the
 * account path through the shared RequestManager and reports back to the view with a bean, a
 * status and a message. The bean starts empty and is only replaced by a successful parse.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AccountManageView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AccountManagePresenter {
    private AccountManageView accountManageView;
    /**
     * Sent to the view on failures too, so an error shows either the empty constructor bean or the
     * result of the last successful request.
     */
    private AccountBean accountBean;
    public AccountManagePresenter(AccountManageView accountManageView){
        this.accountManageView =accountManageView;
        accountBean =new AccountBean();
    }
    /**
     * The view hears back on an OkHttp worker thread. Code "1" maps to 100 with the parsed bean,
     * and anything else, or a failed request, maps to 9999 with the server msg or the error.
     */
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AccountManage+accountManageView.param());
        try {
            RequestManager.getInstance().PostRequest(accountManageView.param(), Constant.AccountManage, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    accountManageView.getInfo(accountBean,9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // A missing "code" key yields "" here, which falls into the 9999
                            // branch with whatever "msg" holds, or "" if it is missing too.
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                accountBean = gson.fromJson(msg, AccountBean.class);
                                accountManageView.getInfo(accountBean,100,"");
                            } else {
                                accountManageView.getInfo(accountBean,9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // Invalid JSON or a Gson mapping error stops here after printing the
                            // trace; the view is not notified.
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
