/*
 * Robolectric tests for the payment screen and the WeChat Pay reply screen, each paying an order
 * that the tests create through the backend. The helper unpaidOrder runs the buy-now and submit
 * requests, and state and balance read the outcome back, so each test checks what the screen shows
 * and what the server stored. The helper home stores the balance, and pay waits for the
 * pay-password check to store its flag; both must run before a payment method is tried, since the
 * screen reads these stored values. Popup and dialog helpers reach the pay-password window and
 * confirmation prompts. The static Declare.PayType carries the payment kind from one test to the
 * next.
 */
package com.norvitor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.BalanceResultActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.MyGroupBuyOrderListActivity;
import com.norvitor.ui.activity.MyOrderListActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.activity.UpdatePwdActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.norvitor.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * P1–P4: paying an order waiting for payment by balance and pay password, WeChat Pay or Alipay, or
 * leaving it for later; and the WeChat Pay reply screen.
 */
public class OrderPayJobsTest extends AppTestCase {

    /**
     * Keys and values alternate, as in the confirm tests; an odd count throws on the last key.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int n = 0; n < kv.length; n += 2) {
            form.add(kv[n], kv[n + 1]);
        }
        Request request = new Request.Builder().url(Declare.ServerletUrl + path).post(form.build()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Makes an order waiting for payment, by the requests of the goods sheet and the confirm screen. */
    private static String unpaidOrder(String token, String goods, String sku, String number, String address)
            throws Exception {
        // The first request is the goods sheet's buy-now; its "order" is the pre-order id.
        String pre = post("/api/Goodapi/confirm", "token", token, "id", goods, "sku", sku, "number", number)
                .get("order").getAsString();
        // The second request is the confirm screen's submit, with is_express "0" and the given
        // address; its reply's "id" is the order to pay.
        return post("/api/order/index", "token", token, "id", pre, "is_express", "0", "addressid", address,
                "number", number).get("id").getAsString();
    }

    private static int state(String token, String id) throws Exception {
        // State 1 means waiting for payment and 2 means paid, as the tests below assert.
        return post("/api/Order/dateils", "token", token, "id", id).getAsJsonObject("data").getAsJsonObject("list")
                .get("state").getAsInt();
    }

    private static double balance(String token) throws Exception {
        return post("/api/User/mybalance", "token", token).getAsJsonObject("data").get("balance").getAsDouble();
    }

    /** Signs in and opens the home screen, which stores the balance that the payment screen reads. */
    private void home(String token) {
        signIn(token);
        openMain();
        // The balance is stored as a preference by the home screen, and an empty value means it
        // has not arrived yet.
        waitFor(() -> !Tools.getInfo(context, "balance", "").toString().isEmpty());
    }

    /**
     * Opens the payment screen as the confirm screen does and waits for the pay-password check,
     * whose reply sets the screen's own flag even when the stored one is already set.
     */
    private OrderPayActivity pay(String id, double total, String type) {
        // The extras match what the confirm screen sends: order id, the total as a double, and the
        // order type.
        Intent intent = new Intent().putExtra("orderId", id).putExtra("totalPrice", total).putExtra("type", type);
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // The flag is stored as an int, 0 until the check replies; 1 means a pay password is set,
        // and 2 means it is not.
        waitFor(() -> (int) Tools.getInfo(context, "ispay", 0) != 0);
        // The stored flag can be written before the screen has finished handling the reply, so
        // pending work is drained too.
        waitForIdle();
        return activity;
    }

    /** Waits for the pay-password window to show. */
    private static PopupWindow payWindow() {
        // The window opens after the submit click's handling, so it is polled for.
        waitFor(() -> latestWindow() != null && latestWindow().isShowing());
        return latestWindow();
    }

    private static PopupWindow latestWindow() {
        // Robolectric tracks popup windows per application, so the latest one is read there, not
        // from the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The prompt (CustomDialog) now showing; loading dialogs may have opened after it. */
    private static Dialog prompt() {
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last showing dialog with a dialog_message view is kept, which skips loading
            // dialogs opened later and gives null when none is showing.
            prompt = d.isShowing() && d.findViewById(R.id.dialog_message) != null ? d : prompt;
        }
        return prompt;
    }

    @Test
    public void balanceAndPayPasswordPayTheOrder() throws Exception {
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        OrderPayActivity activity = pay(id, 129.0, "normal");
        // The screen shows the total with two decimals, while the password window below shows the
        // raw double, "￥129.0".
        assertEquals("￥129.00", text(activity, R.id.order_total));
        click(activity, R.id.rl_balance_pay);
        click(activity, R.id.btn_submit);
        PopupWindow window = payWindow();
        assertEquals("￥129.0", ((TextView) window.getContentView().findViewById(R.id.pop_pay_amount)).getText().toString());
        ((EditText) window.getContentView().findViewById(R.id.pop_pay_pwd)).setText("123456");
        waitForToast("支付成功");
        Intent list = waitForStarted(activity);
        assertEquals(MyOrderListActivity.class.getName(), list.getComponent().getClassName());
        // After a balance payment, the order list opens at location 2.
        assertEquals(2, list.getIntExtra("location", 0));
        assertEquals(2, state(TOKEN, id));
        // The seeded balance of 673.30 less 129.00 leaves 544.30.
        assertEquals(673.3 - 129, balance(TOKEN), 0.001);
    }

    @Test
    public void anUnreachableServerIsReportedAndKeepsThePayPasswordFlag() throws Exception {
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        OrderPayActivity activity = pay(id, 129.0, "normal");
        click(activity, R.id.rl_balance_pay);
        click(activity, R.id.btn_submit);
        // The backend goes down only after the window is open, so the payment request itself
        // fails.
        BackendServer.down(true);
        ((EditText) payWindow().getContentView().findViewById(R.id.pop_pay_pwd)).setText("123456");
        waitForToast("网络请求失败，请稍后重试");
        assertFalse(activity.isFinishing());
        // A failed check on opening says nothing of the password: the stored flag stays.
        Robolectric.buildActivity(OrderPayActivity.class, activity.getIntent()).setup();
        waitForIdle();
        assertEquals(1, Tools.getInfo(context, "ispay", 0));
    }

    @Test
    public void wrongPayPasswordAndShortBalanceAreRefused() throws Exception {
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        OrderPayActivity activity = pay(id, 129.0, "normal");
        click(activity, R.id.rl_balance_pay);
        click(activity, R.id.btn_submit);
        PopupWindow window = payWindow();
        ((EditText) window.getContentView().findViewById(R.id.pop_pay_pwd)).setText("654321");
        waitForToast("支付密码错误");
        assertFalse(activity.isFinishing());
        assertEquals(1, state(TOKEN, id));
        // A refused password leaves both the order and the balance untouched.
        assertEquals(673.3, balance(TOKEN), 0.001);
        // "Forgot the password" leads to setting it anew.
        click(activity, R.id.btn_submit);
        payWindow().getContentView().findViewById(R.id.tv_forget_pwd).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());

        // Three serums at 258.00 cost more than the balance of 673.30.
        String dear = unpaidOrder(TOKEN, "2", "22", "3", "801");
        OrderPayActivity second = pay(dear, 774.0, "normal");
        click(second, R.id.rl_balance_pay);
        click(second, R.id.btn_submit);
        // The check is made before the password window would open; 3 × 258.00 = 774.00 exceeds
        // 673.30.
        waitForToast("余额不足，请更换支付方式");
        assertFalse(latestWindow().isShowing());
        // The backend refuses the same payment with the same message, even with the right
        // password.
        assertEquals("余额不足，请更换支付方式", post("/api/Order/paybalance", "token", TOKEN, "id", dear, "pass", "123456")
                .get("msg").getAsString());
        assertEquals(1, state(TOKEN, dear));
    }

    @Test
    public void userWithoutPayPasswordIsSentToSetOne() throws Exception {
        home("seed-token-2");
        String id = unpaidOrder("seed-token-2", "7", "71", "1", "803");
        OrderPayActivity activity = pay(id, 37.9, "normal");
        // This account has no pay password, so the check stores 2.
        assertEquals(2, (int) Tools.getInfo(context, "ispay", 0));
        click(activity, R.id.rl_balance_pay);
        click(activity, R.id.btn_submit);
        Dialog dialog = prompt();
        assertEquals("您还未设置支付密码", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderWaiting() throws Exception {
        // Static, and left set by any earlier test that answered as WeChat.
        Declare.PayType = "";
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        OrderPayActivity activity = pay(id, 129.0, "normal");
        click(activity, R.id.rl_wx_pay);
        click(activity, R.id.btn_submit);
        // The test environment has no WeChat installed, so this toast comes first.
        waitForToast("请先安装微信~");
        assertEquals("", Declare.PayType);
        assertEquals(1, state(TOKEN, id));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysWaiting() throws Exception {
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        OrderPayActivity activity = pay(id, 129.0, "normal");
        click(activity, R.id.rl_ali_pay);
        click(activity, R.id.btn_submit);
        // The cancel toast shows, and the screen stays open with the order unpaid.
        waitForToast("取消支付");
        assertFalse(activity.isFinishing());
        assertEquals(1, state(TOKEN, id));
    }

    @Test
    public void leavingPaymentForLaterOpensTheListOfOrdersToPay() throws Exception {
        home(TOKEN);
        String id = unpaidOrder(TOKEN, "1", "11", "1", "801");
        String[][] types = {{"normal", MyOrderListActivity.class.getName()},
                {"groupbuy", MyGroupBuyOrderListActivity.class.getName()}};
        for (String[] t : types) {
            // The same unpaid order is reused for both types, since leaving does not change it.
            OrderPayActivity activity = pay(id, 129.0, t[0]);
            click(activity, R.id.ll_back);
            Intent list = waitForStarted(activity);
            assertEquals(t[1], list.getComponent().getClassName());
            // Leaving for later opens the matching list at location 1, one before the location 2
            // used after a payment.
            assertEquals(1, list.getIntExtra("location", 0));
            assertTrue(activity.isFinishing());
        }
        assertEquals(1, state(TOKEN, id));
    }

    /** WeChat's reply to a payment, as WeChat sends it to WXPayEntryActivity. */
    private static Intent weChatReply(int errCode) {
        // PayResp.toBundle writes errCode into the extras that the reply screen's handler reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The content names the app's APP_ID, and the same string goes into the extras and into
        // the call on the last line.
        String content = "weixin://sendresp?appid=" + Constant.APP_ID;
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void weChatPayReplyIsShownForEachResultAndPayment() {
        // Each case is errCode, PayType, expected toast and the screen that must open, or null.
        // Here 0 is success, -1 failure and -2 cancel.
        Object[][] cases = {{0, "normal", "支付成功", MyOrderListActivity.class},
                {0, "groupbuy", "支付成功", MyGroupBuyOrderListActivity.class},
                {0, "balanceinvest", "充值成功", BalanceResultActivity.class},
                {-1, "groupbuy", "支付失败", null}, {-1, "balanceinvest", "充值失败", null},
                {-2, "normal", "用户取消支付", null}, {-2, "balanceinvest", "用户取消充值", null}};
        for (Object[] c : cases) {
            // Toasts are reset per case, so each wait sees only that case's toast.
            ShadowToast.reset();
            // Set by the screen that sent the payment to WeChat.
            Declare.PayType = (String) c[1];
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply((int) c[0]))
                    .setup().get();
            waitForToast((String) c[2]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A failed or cancelled reply starts nothing.
            if (c[3] == null) {
                assertNull(next);
            } else {
                assertEquals(((Class<?>) c[3]).getName(), next.getComponent().getClassName());
                // Order lists open at location 2, and BalanceResultActivity gets no location, so
                // the default 0 is read.
                assertEquals(c[3] == BalanceResultActivity.class ? 0 : 2, next.getIntExtra("location", 0));
            }
            // Every reply, whatever its result, finishes the reply screen.
            assertTrue(activity.isFinishing());
        }
    }
}
