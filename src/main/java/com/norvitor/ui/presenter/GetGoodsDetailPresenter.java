/*
 * Posts the view's parameters through the shared RequestManager, either to a goods-detail endpoint
 * chosen by sale type or to the collect endpoint, and reports the result back to the view. Each
 * reply's code and msg are read with optString, so a missing code becomes the empty string and
 * falls into the 9999 branch. The last mapped GoodsDetailBean is kept in a field, so a failed load
 * hands the view that bean, or the empty one made in the constructor. Parse errors and encoding
 * errors are only printed, and the view gets no callback for them.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetGoodsDetailView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Loads a goods detail for each kind of sale and toggles the goods collection. The detail maps
 * code "1" to 100 and the rest to 9999; the collection maps "1" to 100 (collected), "2" to 200
 * (removed) and the rest to 9999.
 */
public class GetGoodsDetailPresenter {
    private GetGoodsDetailView getGoodsDetailView;
    /**
     * Starts as an empty bean so every callback passes a non-null object. It is replaced on each
     * successful load.
     */
    private GoodsDetailBean goodsDetailBean;

    public GetGoodsDetailPresenter(GetGoodsDetailView getGoodsDetailView) {
        this.getGoodsDetailView=getGoodsDetailView;
        goodsDetailBean=new GoodsDetailBean();
    }

    /**
     * type picks the detail endpoint: normal, groupbuy, limitbuy, haitao, newperson, secondkill or
     * brandbuy.
     */
    public void getGoodsDetail(String type){
        // type must not be null, because equals is called on it. A value that matches none of the
        // seven names leaves url empty.
        String url="";
        if (type.equals("normal")){
            url=Constant.GetGoodsDetail;
        }else if (type.equals("groupbuy")){
            url=Constant.GroupBuyGoodsDetail;
        }else if (type.equals("limitbuy")){
            url=Constant.FlashSaleGoodsDetail;
        }else if (type.equals("haitao")){
            url=Constant.HaiTaoGoodsDetail;
        }else if (type.equals("newperson")){
            url=Constant.NewPersonGoodsDetail;
        }else if (type.equals("secondkill")){
            url=Constant.SecondKillGoodsDetail;
        }else if (type.equals("brandbuy")){
            url=Constant.BrandBuyGoodsDetail;
        }
        // Logs Declare.ServerletUrl, the endpoint and the parameters under an empty tag. param()
        // runs here and again for the request, so it is called twice per load.
        Log.i("","入参:"+ Declare.ServerletUrl+url+getGoodsDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(getGoodsDetailView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    // A null response is dropped without calling the view.
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Maps the whole reply, not just its data part. The success
                                // callback then passes an empty msg.
                                goodsDetailBean=gson.fromJson(response,GoodsDetailBean.class);
                                getGoodsDetailView.getGoodsDetail(goodsDetailBean,100,"");
                            }else {
                                getGoodsDetailView.getGoodsDetail(goodsDetailBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // A network failure reuses the held bean, with 9999 and the message from
                    // RequestManager.
                    getGoodsDetailView.getGoodsDetail(goodsDetailBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*收藏商品*/
    public void getCollectResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GoodsCollect+getGoodsDetailView.OperateParam());
        try {
            // The body of this request comes from OperateParam(), not param(), so the view keeps
            // the two parameter sets apart.
            RequestManager.getInstance().PostRequest(getGoodsDetailView.OperateParam(), Constant.GoodsCollect, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Every outcome here forwards the server's msg, whereas the detail
                                // load sends an empty msg on success.
                                getGoodsDetailView.getCollectResult(100,msg);
                            }else if (code.equals("2")){
                                getGoodsDetailView.getCollectResult(200,msg);
                            }else {
                                getGoodsDetailView.getCollectResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getGoodsDetailView.getCollectResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
