/*
 * Drives the address screens: one request loads the address list, one adds or edits an address,
 * and one deletes it. Each posts view parameters through the shared RequestManager and reports
 * status 100 on server code "1" and 9999 otherwise, together with the server or network message.
 * Only the list request parses the body into a bean; add, edit and delete report only a status and
 * a message. All view callbacks run on an OkHttp worker thread.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AddressListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AddressView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AddressPresenter {
    private AddressView addressView;
    /**
     * Starts empty and is replaced only by a successful list parse, so a failed reload hands the
     * view the previous list.
     */
    private AddressListBean addressListBean;
    public AddressPresenter(AddressView addressView){
        this.addressView =addressView;
        addressListBean =new AddressListBean();
    }
    /**
     * The view is called on an OkHttp worker thread, with 9999 and the error when the request fails.
     */
    public void getAddressList(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetAddressList+addressView.param());
        try {
            RequestManager.getInstance().PostRequest(addressView.param(), Constant.GetAddressList, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    addressView.getAddressList(addressListBean,9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            // optString gives "" when "code" is absent, which counts as failure
                            // and sends "msg" (or "") to the view.
                            if (codeNum.equals("1")) {
                                addressListBean = gson.fromJson(msg, AddressListBean.class);
                                addressView.getAddressList(addressListBean,100,"");
                            } else {
                                addressView.getAddressList(addressListBean,9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // A body that is not valid JSON, or that Gson cannot map, only prints
                            // a trace; the view gets no call.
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
     * @param flag
     * 1新增
     * 2编辑
     */
    public void AddressOperate(int flag){
        // Any flag other than 1 or 2 leaves url empty, so the POST goes to the base URL followed
        // by a lone slash.
        String url="";
        if(flag==1){
            url=Constant.AddAddress;
        }else if(flag==2){
            url=Constant.EditAddress;
        }
        Log.i("","入参:"+ Declare.ServerletUrl+url+addressView.param());
        try {
            RequestManager.getInstance().PostRequest(addressView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    // Add and edit share this one view callback, so the status alone does not say
                    // which operation it came from.
                    addressView.AddressOperate(9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            // Success reads no data from the body; only status 100 reaches the
                            // view.
                            if (codeNum.equals("1")) {
                                addressView.AddressOperate(100,"");
                            } else {
                                addressView.AddressOperate(9999,ErrMsg);
                            }
                        }catch (Exception e){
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
     * Posts delParam(), a parameter set separate from param(), to the delete path, and reports
     * through AddressDel with the same 100/9999 mapping.
     */
    public void delAddress(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.DelAddress+addressView.delParam());
        try {
            RequestManager.getInstance().PostRequest(addressView.delParam(), Constant.DelAddress, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    addressView.AddressDel(9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String codeNum = jsonObject.optString("code");
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                addressView.AddressDel(100,"");
                            } else {
                                addressView.AddressDel(9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // Invalid JSON here likewise ends without any call to AddressDel.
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
