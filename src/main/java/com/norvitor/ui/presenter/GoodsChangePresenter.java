/*
 * Loads after-sale detail, submits an after-sale application and loads goods detail for one
 * GoodsChangeView. Each method posts parameters supplied by the view through the RequestManager
 * singleton and reports back through a matching view method. Every reply is read as JSON: a "code"
 * of "1" means success and yields status 100, while any other code, or a request error, yields
 * status 9999 with the server's "msg" or the error text. The two bean fields start as empty beans
 * and are replaced only by successful replies, so a failure hands the view whatever the field held
 * at that moment.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GoodsChangeBean;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GoodsChangeView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 售后详情，申请售后
 */
public class GoodsChangePresenter {
    /**
     * Set once in the constructor; it supplies every request's parameters and receives every
     * result.
     */
    private GoodsChangeView goodsChangeView;
    /**
     * Replaced only when a detail reply succeeds; failure callbacks pass the current instance,
     * which is the empty one from the constructor until the first success.
     */
    private GoodsChangeBean goodsChangeBean;
    private GoodsDetailBean goodsDetailBean;

    public GoodsChangePresenter(GoodsChangeView goodsChangeView){
        this.goodsChangeView = goodsChangeView;
        // Creating both beans up front means a failure before any success passes an empty bean to
        // the view rather than null.
        goodsChangeBean = new GoodsChangeBean();
        goodsDetailBean = new GoodsDetailBean();
    }

    public void getInfo(){
        // Debug log of base URL, endpoint and parameters, with an empty tag; getParam is called
        // here and again for the post, so the view's parameter method runs twice per request.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AfterSaleDetail+goodsChangeView.getParam());
        try {
            RequestManager.getInstance().PostRequest(goodsChangeView.getParam(),Constant.AfterSaleDetail,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    // The body arrives in response and tag is not read. A null body stops here
                    // without any view callback.
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            // optString returns "" for a missing key, so the equals check below
                            // cannot throw on a reply without "code"; such a reply takes the 9999
                            // branch.
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // Gson maps the whole reply, not one nested node, onto
                                // GoodsChangeBean, and the field is overwritten before the view is
                                // called.
                                goodsChangeBean = gson.fromJson(response,GoodsChangeBean.class);
                                goodsChangeView.getInfo(goodsChangeBean,100,"");
                            }else{
                                goodsChangeView.getInfo(goodsChangeBean,9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A transport error reuses status 9999 and the current bean, with the error
                    // string in the message slot.
                    goodsChangeView.getInfo(goodsChangeBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the after-sale application built by submitParam; no bean is parsed, and unlike the
     * detail calls the server "msg" is forwarded on success as well as on failure.
     */
    public void getResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AfterSaleSave+goodsChangeView.submitParam());
        try {
            RequestManager.getInstance().PostRequest(goodsChangeView.submitParam(),Constant.AfterSaleSave,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                goodsChangeView.getResult(100,message);
                            }else{
                                goodsChangeView.getResult(9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    goodsChangeView.getResult(9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches goods detail with getDetailParam; goodsDetailBean is a separate field, so this reply
     * never replaces the after-sale detail held in goodsChangeBean.
     */
    public void getGoodsDetail(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetGoodsDetail+goodsChangeView.getDetailParam());
        try {
            RequestManager.getInstance().PostRequest(goodsChangeView.getDetailParam(),Constant.GetGoodsDetail,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                goodsDetailBean = gson.fromJson(response,GoodsDetailBean.class);
                                goodsChangeView.getGoodsDetail(goodsDetailBean,100,"");
                            }else{
                                goodsChangeView.getGoodsDetail(goodsDetailBean,9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    goodsChangeView.getGoodsDetail(goodsDetailBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
