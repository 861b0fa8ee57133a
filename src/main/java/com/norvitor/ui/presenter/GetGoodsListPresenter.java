/*
 * Posts either the view's category parameters or its search parameters through the shared
 * RequestManager, and maps a successful reply with Gson into GoodsListBean or SearchGoodsListBean.
 * The two flows hold separate beans and report through separate view methods, so a search never
 * overwrites the category list, and the reverse. code and msg come from optString, so a reply
 * without code lands in the 9999 branch with an empty msg. A reply that fails to parse, a null
 * response and an encoding error are printed or dropped with no view callback.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GoodsListBean;
import com.norvitor.ui.inf.model.SearchGoodsListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetGoodsListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Loads the goods of a category and the goods found by a keyword. Server code "1" maps to 100 and
 * anything else to 9999.
 */
public class GetGoodsListPresenter {
    private GetGoodsListView getGoodsListView;
    /**
     * Both beans start empty so the failure callbacks always pass a non-null object. Each is
     * replaced only after a successful parse, so a later failure hands back the last good result.
     */
    private GoodsListBean goodsListBean;
    private SearchGoodsListBean searchGoodsListBean;

    public GetGoodsListPresenter(GetGoodsListView getGoodsListView) {
        this.getGoodsListView=getGoodsListView;
        goodsListBean=new GoodsListBean();
        searchGoodsListBean=new SearchGoodsListBean();
    }

    /*获取商品列表*/
    public void getGoodsList(){
        // param() is evaluated once for the log and once more for the request.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetGoodsList+getGoodsListView.param());
        try {
            RequestManager.getInstance().PostRequest(getGoodsListView.param(), Constant.GetGoodsList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // A throw inside fromJson is caught below before the assignment,
                                // which leaves goodsListBean as it was.
                                goodsListBean=gson.fromJson(response,GoodsListBean.class);
                                getGoodsListView.getGoodsList(goodsListBean,100,"");
                            }else {
                                getGoodsListView.getGoodsList(goodsListBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getGoodsListView.getGoodsList(goodsListBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*搜索商品*/
    public void getSearchGoodsList(){
        // searchParam() supplies the body for the Search endpoint. The log shows the same
        // parameters with Declare.ServerletUrl in front.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.Search+getGoodsListView.searchParam());
        try {
            RequestManager.getInstance().PostRequest(getGoodsListView.searchParam(), Constant.Search, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                searchGoodsListBean=gson.fromJson(response,SearchGoodsListBean.class);
                                // Success sends an empty msg; the server's msg is forwarded only
                                // for a code other than "1".
                                getGoodsListView.getSearchGoodsList(searchGoodsListBean,100,"");
                            }else {
                                getGoodsListView.getSearchGoodsList(searchGoodsListBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // A network failure passes the message from RequestManager together with the
                    // held search bean.
                    getGoodsListView.getSearchGoodsList(searchGoodsListBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
