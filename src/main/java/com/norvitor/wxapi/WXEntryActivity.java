/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate creates the API with
 * Constant.APP_ID, hands the launching intent to handleIntent with this activity as the event
 * handler, and then finishes, so the activity shows no screen of its own. onResp turns the
 * response's error code and type into a toast or, for a successful login, stores the auth code and
 * starts LoginActivity with type "weixin". The two RETURN_MSG_TYPE constants are shared by onResp
 * and the Handler, which turns a JSON result carried in a message into LoginActivity extras.
 */
package com.norvitor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.activity.LoginActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    // IWXAPI 是第三方app和微信通信的openapi接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);

        // The activity itself is passed as the IWXAPIEventHandler, so responses found in the
        // intent are delivered to onResp and onReq.
        api.handleIntent(getIntent(), this);

        // Finishing here keeps this callback activity from staying on screen; it acts only as a
        // relay for the SDK's response.
        finish();

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // type tells a login response (RETURN_MSG_TYPE_LOGIN, 1) from a share response
        // (RETURN_MSG_TYPE_SHARE, 2), and the error code chooses the branch.
        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this, "拒绝授权微信登录", Toast.LENGTH_SHORT).show();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                String tip = "";
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    tip = "取消了微信登录";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    tip = "取消了微信分享";
                }
                Toast.makeText(WXEntryActivity.this, tip, Toast.LENGTH_SHORT).show();
                break;

            case BaseResp.ErrCode.ERR_OK:
                // Only a login response is cast to SendAuth.Resp, because the code field exists
                // only on that class.
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    // 得到code码
                    String code = ((SendAuth.Resp) resp).code;
                    // The code is stored under "wxcode" rather than put in the intent; the intent
                    // to LoginActivity carries only type=weixin.
                    Tools.save(WXEntryActivity.this, "wxcode", code);

                    // LoginActivity sends the code to the app's backend (WeiXinLogin), which signs
                    // the user in with it, so the app secret is not sent from the device.
                    Intent intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                    intent.putExtra("type", "weixin");
                    startActivity(intent);
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, "微信分享成功", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    /**
     * Handles a message whose what is RETURN_MSG_TYPE_LOGIN and whose data bundle holds a JSON
     * string under "result"; other what values do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RETURN_MSG_TYPE_LOGIN:
                    // 微信登录
                    Bundle data = msg.getData();

                    try {
                        JSONObject jo = new JSONObject(data.getString("result"));

                        // getString throws JSONException if any of these five fields is absent, so
                        // a partial result starts no activity and is only logged.
                        String openId = jo.getString("openid");
                        String accessToken = jo.getString("access_token");
                        String refreshToken = jo.getString("refresh_token");
                        String scope = jo.getString("scope");
                        String unionid = jo.getString("unionid");

                        // Unlike the onResp path, this one passes the ids and tokens to
                        // LoginActivity as extras instead of storing them.
                        Intent intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("accessToken", accessToken);
                        intent.putExtra("refreshToken", refreshToken);
                        intent.putExtra("scope", scope);
                        intent.putExtra("unionid", unionid);
                        intent.putExtra("type", "weixin");

                        WXEntryActivity.this.startActivity(intent);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
            }
        }
    };
}
