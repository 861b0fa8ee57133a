/*
 * Loads group-buy detail for a GroupBuyDetailView by posting view.param() to the GroupBuyDetail
 * endpoint through the RequestManager singleton. When the reply's "code" is "1", Gson maps the
 * whole reply into GroupBuyDetailBean and the view receives it with status 100. Any other code, or
 * a request error, gives status 9999 with the server's "msg" or the error text, alongside the last
 * stored bean.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GroupBuyDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GroupBuyDetailView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GroupBuyDetailPresenter {
    private GroupBuyDetailView groupBuyDetailView;
    /**
     * Starts as an empty bean and is replaced only by successful replies, so failure callbacks
     * never pass null.
     */
    private GroupBuyDetailBean groupBuyDetailBean;

    public GroupBuyDetailPresenter(GroupBuyDetailView groupBuyDetailView){
        this.groupBuyDetailView = groupBuyDetailView;
        groupBuyDetailBean = new GroupBuyDetailBean();
    }

    public void getInfo(){
        // param() is evaluated twice, once for this log line and once for the post.
        Log.i("","入参:"+ Declare.ServerletUrl+ Constant.GroupBuyDetail+groupBuyDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(groupBuyDetailView.param(),Constant.GroupBuyDetail,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // The field is overwritten before the view callback, so the view
                                // and later failures see the same instance.
                                groupBuyDetailBean = gson.fromJson(response,GroupBuyDetailBean.class);
                                groupBuyDetailView.getInfo(groupBuyDetailBean,100,"");
                            }else{
                                groupBuyDetailView.getInfo(groupBuyDetailBean,9999,message);
                            }
                        }catch (Exception e){
                            // Unparseable replies and exceptions from the view callback are only
                            // printed, so the view gets no callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    groupBuyDetailView.getInfo(groupBuyDetailBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
