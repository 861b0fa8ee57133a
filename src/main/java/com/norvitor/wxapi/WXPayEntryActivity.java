/*
 * Receives WeChat Pay results. onCreate shows the entry layout, creates and registers the API with
 * Constant.APP_ID and passes the launching intent to handleIntent, and onNewIntent does the same
 * for later intents to the same instance. onResp acts only on pay responses and reads the global
 * Declare.PayType ("normal", "groupbuy" or "balanceinvest") together with the error code to choose
 * the toast and, on success, the next screen. Each matched branch finishes the activity after
 * showing its message.
 */
package com.norvitor.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.BalanceResultActivity;
import com.norvitor.ui.activity.MyGroupBuyOrderListActivity;
import com.norvitor.ui.activity.MyOrderListActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能：微信支付回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        // The app is registered under the same id that was used to create the API before any
        // intent is handled.
        api.registerApp(Constant.APP_ID);
        // Exceptions from handleIntent are printed instead of crashing the activity, while the
        // call in onNewIntent has no such guard.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // created the activity.
        setIntent(intent);
        // api is already set here, because onCreate runs before any onNewIntent on the same
        // instance.
        api.handleIntent(intent, this);
    }

    // 微信请求响应回调
    @Override
    public void onResp(BaseResp resp) {

        // Responses of any other type, such as login or share, are ignored by this activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                case 0: // 成功
                    // Declare.PayType is only read here; it tells which purchase started the
                    // payment, e.g. "groupbuy" sends a success to MyGroupBuyOrderListActivity.
                    if (Declare.PayType.equals("normal")) {
                        Tools.ToastTextThread(WXPayEntryActivity.this, "支付成功");
                        Intent intent = new Intent(WXPayEntryActivity.this, MyOrderListActivity.class);
                        // Both order lists receive location=2.
                        intent.putExtra("location", 2);
                        startActivity(intent);
                        finish();
                    } else if (Declare.PayType.equals("groupbuy")) {//团购支付
                        Tools.ToastTextThread(WXPayEntryActivity.this, "支付成功");
                        Intent intent = new Intent(WXPayEntryActivity.this, MyGroupBuyOrderListActivity.class);
                        intent.putExtra("location", 2);
                        startActivity(intent);
                        finish();
                    } else if (Declare.PayType.equals("balanceinvest")) { //余额充值支付
                        Tools.ToastTextThread(WXPayEntryActivity.this, "充值成功");
                        // A successful top-up goes to BalanceResultActivity with no extras.
                        startActivity(new Intent(WXPayEntryActivity.this, BalanceResultActivity.class));
                        finish();
                    }
                    break;
                case -1: // 错误
                    // Failure and cancel give one message for normal and group-buy orders; only
                    // top-ups get different wording.
                    if (Declare.PayType.equals("normal") || Declare.PayType.equals("groupbuy")) {
                        Tools.ToastTextThread(WXPayEntryActivity.this, "支付失败");
                        finish();
                    } else if (Declare.PayType.equals("balanceinvest")) {
                        Tools.ToastTextThread(WXPayEntryActivity.this, "充值失败");
                        finish();
                    }
                    break;
                case -2: // 用户取消
                    if (Declare.PayType.equals("normal") || Declare.PayType.equals("groupbuy")) {
                        Tools.ToastTextThread(WXPayEntryActivity.this, "用户取消支付");
                        finish();
                    } else if (Declare.PayType.equals("balanceinvest")) {
                        Tools.ToastTextThread(WXPayEntryActivity.this, "用户取消充值");
                        finish();
                    }
                    break;
                // Any other error code falls through with no toast and no finish call.
                default:
                    break;

            }
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

}
