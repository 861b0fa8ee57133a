/*
 * Drives the shopping cart screen through four independent requests: loading the cart, deleting
 * goods, updating a quantity and obtaining an order id. Each posts a parameter string from the
 * GetShopCartView to its own Constant endpoint via RequestManager. It answers through a matching
 * view method, with 100 when the reply's code is "1" and 9999 otherwise. Only the cart load keeps
 * state, in the ShopCartBean field that Gson replaces on each success. The order id request sends
 * the same delParam() body as deletion and returns the reply's order field as a string.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.ShopCartBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetShopCartView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetShopCartPresenter {
    private GetShopCartView getShopCartView;
    /**
     * Never null: it is created empty in the constructor and only overwritten by a successful cart
     * parse, so error callbacks hand the view the previous cart.
     */
    private ShopCartBean shopCartBean;

    public GetShopCartPresenter(GetShopCartView getShopCartView) {
        this.getShopCartView=getShopCartView;
        shopCartBean=new ShopCartBean();
    }

    /*获取购物车*/
    public void getShopCart(){
        // The param() value is fetched twice, once for logging and once for the body.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetShopCart+getShopCartView.param());
        try {
            RequestManager.getInstance().PostRequest(getShopCartView.param(), Constant.GetShopCart, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Gson maps the whole reply, code and msg included, onto
                                // ShopCartBean. JSON fields the bean lacks are ignored.
                                shopCartBean=gson.fromJson(response,ShopCartBean.class);
                                getShopCartView.getShopCart(shopCartBean,100,"");
                            }else {
                                getShopCartView.getShopCart(shopCartBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // A null or unparsable reply leaves the view without any callback for
                            // this load.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getShopCartView.getShopCart(shopCartBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*删除购物车商品*/
    public void getDelResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.DelGoods+getShopCartView.delParam());
        try {
            RequestManager.getInstance().PostRequest(getShopCartView.delParam(), Constant.DelGoods, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    // Only non-null, parseable replies reach the view here. Transport errors go to
                    // onError below, which reports 9999.
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Deletion reports only a status and msg. The cart is not reloaded
                                // here, so reloading is up to the caller through getShopCart.
                                getShopCartView.getDelResult(100,msg);
                            }else {
                                getShopCartView.getDelResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getShopCartView.getDelResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*获取订单号*/
    public void getOrderId(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetOrderId+getShopCartView.delParam());
        try {
            // Uses delParam(), the same parameters as deletion, rather than a separate parameter
            // set.
            RequestManager.getInstance().PostRequest(getShopCartView.delParam(), Constant.GetOrderId, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // optString yields "" when order is absent, so a success can still
                                // pass an empty id with status 100. A numeric order value is
                                // turned into its string form.
                                String backData=jsonObject.optString("order");
                                getShopCartView.getOrderId(backData,100,"");
                            }else {
                                // Failures always pass "" as the id, so the id only carries
                                // meaning together with status 100.
                                getShopCartView.getOrderId("",9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getShopCartView.getOrderId("",9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*购物车商品数量更新*/
    public void getUpdateResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.UpdateNum+getShopCartView.updateParam());
        try {
            // Sends updateParam(). Like deletion, the result carries the server msg even on
            // success.
            RequestManager.getInstance().PostRequest(getShopCartView.updateParam(), Constant.UpdateNum, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                getShopCartView.getUpdateResult(100,msg);
                            }else {
                                getShopCartView.getUpdateResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getShopCartView.getUpdateResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
