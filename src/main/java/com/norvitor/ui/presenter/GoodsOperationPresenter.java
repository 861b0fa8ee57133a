/*
 * Drives three shopping actions for a GoodsOperationView: adding to the cart, buying immediately
 * and loading SKU options. Each method posts view-supplied parameters to one endpoint through the
 * RequestManager singleton, reads "code" and "msg" from the JSON reply, and calls the view with
 * 100 when code is "1" and with 9999 otherwise or on a request error. Only the SKU lookup keeps
 * state. skuBean holds the last successfully parsed SKU reply and starts as an empty bean.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.SkuBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GoodsOperationView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 加入购物车、立即购买、选择sku属性
 */
public class GoodsOperationPresenter {
    private GoodsOperationView goodsOperationView;
    /**
     * Overwritten only by a successful SKU reply; failure callbacks pass whatever it holds, which
     * is the empty constructor instance before the first success.
     */
    private SkuBean skuBean;

    public GoodsOperationPresenter(GoodsOperationView goodsOperationView){
        this.goodsOperationView = goodsOperationView;
        skuBean = new SkuBean();
    }

    /**
     * Adds the item to the cart using AddParam, which is called once for the log and once for the
     * post; the server message is forwarded on both branches.
     */
    public void getAddResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AddToShopCart+goodsOperationView.AddParam());
        try {
            RequestManager.getInstance().PostRequest(goodsOperationView.AddParam(),Constant.AddToShopCart,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                goodsOperationView.getAddResult(100,message);
                            }else{
                                goodsOperationView.getAddResult(9999,message);
                            }
                        }catch (Exception e){
                            // Parse errors and exceptions from the view callback are only printed,
                            // so the view receives no result for that reply.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    goodsOperationView.getAddResult(9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * type must be non-null because equals is called on it, and the match is case-sensitive among
     * seven exact names; for example "groupbuy" selects GroupBuyNow, while "GroupBuy" matches
     * nothing. For an unmatched type, url keeps the value it was initialised with and the post is
     * still sent.
     */
    public void getBuyResult(String type){
        String url = "";
        if(type.equals("normal")){
            url = Constant.BuyNow;
        }else if(type.equals("groupbuy")){
            url = Constant.GroupBuyNow;
        }else if(type.equals("limitbuy")){
            url = Constant.FlashSaleBuyNow;
        }else if(type.equals("haitao")){
            url = Constant.HaiTaoBuyNow;
        }else if(type.equals("newperson")){
            url = Constant.NewPersonBuyNow;
        }else if(type.equals("secondkill")){
            url = Constant.SecondKillBuyNow;
        }else if(type.equals("brandbuy")){
            url = Constant.BrandBuyNow;
        }
        // All seven buy variants share the same Param body; only the endpoint differs.
        Log.i("","入参:"+ Declare.ServerletUrl+url+goodsOperationView.Param());
        try {
            RequestManager.getInstance().PostRequest(goodsOperationView.Param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // On success the order is read from the top-level "order" key as a
                                // string, and optString gives "" if it is absent. The success
                                // callback passes "" as the message, and the failure callback
                                // passes "" as the order.
                                String order = js.optString("order");
                                goodsOperationView.getBuyResult(100,"",order);
                            }else{
                                goodsOperationView.getBuyResult(9999,message,"");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    goodsOperationView.getBuyResult(9999,error,"");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads SKU options using getSkuParam; on success the reply is mapped to SkuBean and stored
     * before the view is called.
     */
    public void getSkuResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+ Constant.GetSKU+goodsOperationView.getSkuParam());
        try {
            RequestManager.getInstance().PostRequest(goodsOperationView.getSkuParam(), Constant.GetSKU, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // Gson maps the entire reply onto SkuBean, replacing the field so
                                // later failure callbacks pass this instance.
                                skuBean = gson.fromJson(response,SkuBean.class);
                                goodsOperationView.getSkuResult(skuBean,100,"");
                            }else{
                                goodsOperationView.getSkuResult(skuBean,9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A request error passes the current skuBean together with the error string.
                    goodsOperationView.getSkuResult(skuBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
