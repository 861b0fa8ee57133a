/*
 * Serves a TeamManageView with two independent requests built from the same parameters. getInfo
 * posts to Constant.TeamManage and fills a TeamManageBean, while getDetailInfo posts to
 * Constant.TeamManageDetail and fills a TeamManageDetailBean. Each request keeps its own bean
 * field and reports through its own view method, with 100 on code "1" and 9999 otherwise. The two
 * can be called in any order, since neither reads the other's bean.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.TeamManageBean;
import com.norvitor.ui.inf.model.TeamManageDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.TeamManageView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TeamManagePresenter {
    private TeamManageView teamManageView;
    /**
     * Both beans start empty, so error callbacks never receive null; each is replaced only by a
     * successful reply to its own request.
     */
    private TeamManageBean teamManageBean;
    private TeamManageDetailBean teamManageDetailBean;

    public TeamManagePresenter(TeamManageView teamManageView) {
        this.teamManageView = teamManageView;
        this.teamManageBean = new TeamManageBean();
        this.teamManageDetailBean = new TeamManageDetailBean();
    }

    public void getInfo() {
        // Logs the full target for the summary request; param() is evaluated twice, once here and
        // once for the request itself.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.TeamManage + teamManageView.param());
        try {
            RequestManager.getInstance().PostRequest(teamManageView.param(), Constant.TeamManage, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // A missing "code" yields "" from optString and takes the 9999 branch
                            // with msg, which is "" if "msg" is also absent.
                            if (code.equals("1")) {
                                teamManageBean = gson.fromJson(response, TeamManageBean.class);
                                teamManageView.getInfo(teamManageBean, 100, "");
                            } else {
                                teamManageView.getInfo(teamManageBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    teamManageView.getInfo(teamManageBean, 9999, code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as getInfo but against the detail endpoint; the same teamManageView.param() value
     * feeds both endpoints.
     */
    public void getDetailInfo() {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.TeamManageDetail + teamManageView.param());
        try {
            RequestManager.getInstance().PostRequest(teamManageView.param(), Constant.TeamManageDetail, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                teamManageDetailBean = gson.fromJson(response, TeamManageDetailBean.class);
                                teamManageView.getDetailInfo(teamManageDetailBean, 100, "");
                            } else {
                                teamManageView.getDetailInfo(teamManageDetailBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String code) {
                    // On a transport error, the detail view gets the last stored detail bean plus
                    // the error code passed by RequestManager.
                    teamManageView.getDetailInfo(teamManageDetailBean, 9999, code);
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


}
