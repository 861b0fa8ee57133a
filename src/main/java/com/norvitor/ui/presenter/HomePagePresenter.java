/*
 * Serves a HomePageView with three independent requests: home-page data, account information and
 * balance. Each posts view-supplied parameters through the RequestManager singleton and treats a
 * "code" of "1" in the JSON reply as success, which is status 100; any other code or a request
 * error is status 9999. Home-page and account replies are mapped by Gson into beans kept in fields
 * that start empty and change only on success. The balance reply is read field by field and stores
 * nothing.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.HomePageView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 首页数据
 */
public class HomePagePresenter {
    private HomePageView homePageView;
    private HomePageData homePageData;
    /**
     * Replaced only by a successful account reply; it is passed unchanged to failure callbacks.
     */
    private AccountBean accountBean;

    public HomePagePresenter(HomePageView homePageView){
        this.homePageView = homePageView;
        homePageData = new HomePageData();
        accountBean = new AccountBean();
    }

    public void getData(){
        // Unlike the other two requests, this log line omits the parameters; the post uses
        // param(), while the account and balance calls use Params().
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetHomePageData);
        try {
            RequestManager.getInstance().PostRequest(homePageView.param(),Constant.GetHomePageData,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // The whole reply becomes HomePageData and replaces the field
                                // before the view is called.
                                homePageData = gson.fromJson(response,HomePageData.class);
                                homePageView.getData(homePageData,100,"");
                            }else{
                                homePageView.getData(homePageData,9999,message);
                            }
                        }catch (Exception e){
                            // JSON or mapping failures and exceptions from the view callback are
                            // only printed, with no view callback.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    homePageView.getData(homePageData,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads account information with Params(), which is called once for the log and once for the
     * post.
     */
    public void getAccountInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AccountManage+homePageView.Params());
        try {
            RequestManager.getInstance().PostRequest(homePageView.Params(),Constant.AccountManage,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // On success the field is replaced, so later failures report this
                                // account data instead of the empty bean.
                                accountBean = gson.fromJson(response,AccountBean.class);
                                homePageView.getAccountInfo(accountBean,100,"");
                            }else{
                                homePageView.getAccountInfo(accountBean,9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A request error passes the current bean and the error text with status 9999.
                    homePageView.getAccountInfo(accountBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getBalance(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetBalance+homePageView.Params());
        try {
            RequestManager.getInstance().PostRequest(homePageView.Params(),Constant.GetBalance,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    // The body arrives in response; a null body ends here with no view callback.
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // optJSONObject returns null when "data" is missing or is not an
                                // object; the next line would then throw, the catch below prints
                                // the exception, and getMyBalance is not called.
                                JSONObject data = js.optJSONObject("data");
                                // optDouble gives NaN for a missing balance, and optInt gives 0
                                // for a missing issm; both values are forwarded as they are. For
                                // example, data {"balance":12.5} yields 12.5 and 0.
                                double balance = data.optDouble("balance");
                                int issm = data.optInt("issm");
                                homePageView.getMyBalance(100,"",balance,issm);
                            }else{
                                // Failure reports 0 for both numbers, so a zero balance only means
                                // something together with status 100.
                                homePageView.getMyBalance(9999,message,0,0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    homePageView.getMyBalance(9999,error,0,0);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
