/*
 * Robolectric tests for the money centre, balance, recharge, withdrawal, bank-card binding and
 * real-name screens, run against a local backend replacement. Each test signs in first, builds the
 * screen from the intent its caller starts where that matters, and waits for asynchronous loads
 * with waitFor. It then checks the server's state directly through form POSTs to its address.
 * Tests that reach the pay-password popup put "ispay" = 1 first. The main seeded account starts
 * with a balance of 673.30 and one bound card, and several assertions count from those numbers.
 */
package com.norvitor.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.InvestActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.MoneyCenterActivity;
import com.norvitor.ui.activity.MyBalance1Activity;
import com.norvitor.ui.activity.RealAuthActivity;
import com.norvitor.ui.activity.SelectBankActivity;
import com.norvitor.ui.activity.WithdrawActivity;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.tools.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Money centre, balance, recharge, withdrawal, bank cards and real name (F1-F8, T4), run from the
 * personal tab or the screen that starts each one, against the backend replacement.
 */
public class MoneyJobsTest extends AppTestCase {

    @Test
    public void f1MoneyCentreShowsBalanceAndRecords() {
        signIn(TOKEN);
        // The entry on the personal tab supplies the intent, so the screen gets the extras the app
        // sends.
        Activity centre = Robolectric.buildActivity(MoneyCenterActivity.class, fromPersonalTab(R.id.ll_money_center))
                .setup().get();
        // The balance loads asynchronously and shows two decimals.
        waitFor(() -> text(centre, R.id.tv_balance).equals("673.30"));
        ViewGroup tabs = centre.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("全部明细", ((TextView) tabs.getChildAt(0)).getText().toString());
        // records returns -1 until the page and its view exist, so the wait covers both the page
        // being added and its list filling: 5 entries on the all-entries page and 3 on the second.
        waitFor(() -> records(centre, 0) == 5);
        tabs.getChildAt(1).performClick();
        waitFor(() -> records(centre, 1) == 3);
        click(centre, R.id.rl_balance);
        assertEquals(MyBalance1Activity.class.getName(), waitForStarted(centre).getComponent().getClassName());
    }

    @Test
    public void f2MyBalanceShowsBalanceStateCardsAndEntries() {
        signIn(TOKEN);
        Activity balance = Robolectric.buildActivity(MyBalance1Activity.class, fromPersonalTab(R.id.ll_my_balance))
                .setup().get();
        // Both the balance and the one bound card arrive from replies, so the test waits for both.
        waitFor(() -> text(balance, R.id.tv_balance).equals("673.30") && cards(balance) == 1);
        assertEquals("已认证", text(balance, R.id.tv_real_auth));
        click(balance, R.id.tv_invest);
        assertEquals(InvestActivity.class.getName(), waitForStarted(balance).getComponent().getClassName());
        click(balance, R.id.tv_withdraw);
        Intent withdraw = waitForStarted(balance);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // Withdrawing from the balance screen marks the source with path "balance".
        assertEquals("balance", withdraw.getStringExtra("path"));
        click(balance, R.id.rl_real_auth);
        // The account is already verified, so tapping real-name opens nothing.
        assertNull(shadowOf(balance).getNextStartedActivity());
    }

    @Test
    public void f3WeChatRechargeStaysUnpaid() throws Exception {
        signIn(TOKEN);
        Activity invest = Robolectric.buildActivity(InvestActivity.class).setup().get();
        // The bound card's bank name shows once the cards load, and it is the default pay method.
        waitFor(() -> text(invest, R.id.tv_name).equals("中国工商银行"));
        click(invest, R.id.ll_type_select);
        // The pay method popup is the latest popup window of the app.
        popup().findViewById(R.id.rl_weixin_pay).performClick();
        assertEquals("微信充值", text(invest, R.id.tv_name));
        ((EditText) invest.findViewById(R.id.edit_money)).setText("50");
        click(invest, R.id.tv_next);
        waitForToast("请先安装微信~");
        // The WeChat path stops at a toast on the device side, and the balance stays at 673.30.
        assertEquals(673.30, balanceOf(TOKEN), 0.001);
    }

    @Test
    public void rechargeReportsAnUnreachableServer() {
        signIn(TOKEN);
        Activity invest = Robolectric.buildActivity(InvestActivity.class).setup().get();
        waitFor(() -> text(invest, R.id.tv_name).equals("中国工商银行"));
        click(invest, R.id.ll_type_select);
        popup().findViewById(R.id.rl_weixin_pay).performClick();
        ((EditText) invest.findViewById(R.id.edit_money)).setText("50");
        // From here the backend is down, so the recharge request fails.
        BackendServer.down(true);
        click(invest, R.id.tv_next);
        waitForToast("网络请求失败，请稍后重试");
        // After the failure the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void f4CardRechargeAsksPasswordAndAlipaySendsNothing() throws Exception {
        signIn(TOKEN);
        Tools.putInfo(context, "ispay", 1);
        Activity invest = Robolectric.buildActivity(InvestActivity.class).setup().get();
        waitFor(() -> text(invest, R.id.tv_name).equals("中国工商银行"));
        ((EditText) invest.findViewById(R.id.edit_money)).setText("50");
        click(invest, R.id.tv_next);
        // The amount goes to the popup with a currency sign and no decimals, as "￥50".
        PopupWindow pay = shadowOf(invest.getApplication()).getLatestPopupWindow();
        assertEquals("充值金额", ((TextView) pay.getContentView().findViewById(R.id.pop_pay_type)).getText().toString());
        assertEquals("￥50", ((TextView) pay.getContentView().findViewById(R.id.pop_pay_amount)).getText().toString());
        ((EditText) pay.getContentView().findViewById(R.id.pop_pay_pwd)).setText("123456");
        // Six typed digits end the password entry, so the popup has closed by the time setText
        // returns.
        assertFalse(pay.isShowing());

        click(invest, R.id.ll_type_select);
        popup().findViewById(R.id.rl_alipay).performClick();
        assertEquals("支付宝充值", text(invest, R.id.tv_name));
        click(invest, R.id.tv_next);
        // The Alipay path leaves the balance unchanged.
        assertEquals(673.30, balanceOf(TOKEN), 0.001);
    }

    @Test
    public void f5WithdrawBalanceToBoundCardIsListedInMoneyCentre() throws Exception {
        signIn(TOKEN);
        Tools.putInfo(context, "ispay", 1);
        Activity withdraw = withdraw("balance", "100", "123456");
        // After the toast the screen finishes; the test waits for that and then checks that 100
        // came off: 673.30 - 100 = 573.30.
        waitForToast("提现申请已提交");
        waitFor(withdraw::isFinishing);
        assertEquals(573.30, balanceOf(TOKEN), 0.001);

        Activity centre = Robolectric.buildActivity(MoneyCenterActivity.class).setup().get();
        waitFor(() -> text(centre, R.id.tv_balance).equals("573.30"));
        ((ViewGroup) centre.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // The withdrawal adds a fourth entry to the second page, up from 3.
        waitFor(() -> records(centre, 1) == 4);
        RecyclerView list = page(centre, 1).getView().findViewById(R.id.list_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        // Row 0 is the newest entry, so it is the withdrawal, shown as -100.00.
        assertEquals("余额提现", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-100.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void t4WithdrawCommissionUpToTheCommission() throws Exception {
        signIn(TOKEN);
        Tools.putInfo(context, "ispay", 1);
        Activity first = withdraw("commission", "10", "123456");
        waitForToast("提现申请已提交");
        // The reply shows its toast before it finishes the screen.
        waitForIdle();
        assertTrue(first.isFinishing());
        Activity second = withdraw("commission", "10", "123456");
        // After the first 10, only 2.90 of commission is left, so a second 10 is refused and the
        // screen stays open.
        waitForToast("可提现佣金不足");
        assertFalse(second.isFinishing());
        assertEquals(2.90, post("/api/User/mybalance", "token=" + TOKEN).getJSONObject("data").getDouble("commission"), 0.001);
        // Commission withdrawals do not touch the balance.
        assertEquals(673.30, balanceOf(TOKEN), 0.001);
    }

    @Test
    public void withdrawRefusesOverBalanceWrongPasswordAndNoCard() throws Exception {
        signIn(TOKEN);
        Tools.putInfo(context, "ispay", 1);
        // The amount is one cent over the balance of 673.30.
        Activity over = withdraw("balance", "673.31", "123456");
        waitForToast("余额不足");
        assertFalse(over.isFinishing());
        Activity wrong = withdraw("balance", "10", "654321");
        waitForToast("支付密码错误");
        assertFalse(wrong.isFinishing());
        assertEquals(673.30, balanceOf(TOKEN), 0.001);

        // A second seeded account with a balance of 200.0 and no bound card.
        signIn("seed-token-2");
        Activity noCard = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("path", "balance"))
                .setup().get();
        ((EditText) noCard.findViewById(R.id.edit_money)).setText("10");
        click(noCard, R.id.tv_next);
        // The app stops before sending any request, and a direct POST with a card id is refused by
        // the server as well.
        waitForToast("请先添加可提现银行卡~");
        assertEquals("请选择银行卡", post("/api/Balance/txyue",
                "token=seed-token-2&type=1&cartid=701&moeny=10&pass=123456").getString("msg"));
        assertEquals(200.0, balanceOf("seed-token-2"), 0.001);
    }

    @Test
    public void f6BindCardFromWithdrawPickerThroughSelectBank() throws Exception {
        signIn(TOKEN);
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("path", "balance"))
                .setup().get();
        waitFor(() -> text(withdraw, R.id.tv_name).equals("中国工商银行"));
        click(withdraw, R.id.ll_type_select);
        // Adding a new card from the picker opens RealAuthActivity with type "addbank".
        popup().findViewById(R.id.rl_add_new_bank).performClick();
        Intent addBank = waitForStarted(withdraw);
        assertEquals("addbank", addBank.getStringExtra("type"));

        Activity auth = Robolectric.buildActivity(RealAuthActivity.class, addBank).setup().get();
        assertEquals("添加银行卡", text(auth, R.id.title));
        click(auth, R.id.rl_select_bank);
        // The bank picker is started for a result; its intent is taken from the shadow and the
        // picker is built from it.
        Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
        Activity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        // The wait covers both the four adapter items and four laid-out child views, because the
        // click goes to a child view.
        waitFor(() -> bankList.getAdapter().getItemCount() == 4 && bankList.getChildCount() == 4);
        // Picking a bank sets a result and finishes; receiveResult hands that result back to the
        // form as the system would.
        bankList.getChildAt(2).performClick();
        assertTrue(banks.isFinishing());
        shadowOf(auth).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(auth, R.id.tv_bank));

        fillAndSubmit(auth, "林一", "330106199001011234", "6225880112345678", "13800000001");
        waitForToast("绑定成功");
        waitForIdle();
        assertTrue(auth.isFinishing());
        JSONObject cards = post("/api/Bankcard/index", "token=" + TOKEN).getJSONObject("data");
        // The new card is the second in the server's list, after the one seeded card.
        assertEquals(2, cards.getJSONArray("list").length());
        assertEquals("招商银行", cards.getJSONArray("list").getJSONObject(1).getString("name"));

        // The same card binds only once.
        Activity again = Robolectric.buildActivity(RealAuthActivity.class, addBank).setup().get();
        // The picker is bypassed: the click only records the started intent, and a result with the
        // same bank is delivered by hand.
        again.findViewById(R.id.rl_select_bank).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("typeId", "3").putExtra("name", "招商银行"));
        fillAndSubmit(again, "林一", "330106199001011234", "6225880112345678", "13800000001");
        // Binding the same card number again is refused, and the form stays open.
        waitForToast("该银行卡已绑定");
        assertFalse(again.isFinishing());
    }

    @Test
    public void f7LongPressDeletesBoundCardAfterConfirm() throws Exception {
        signIn(TOKEN);
        Activity balance = Robolectric.buildActivity(MyBalance1Activity.class).setup().get();
        RecyclerView list = balance.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        waitForIdle();
        // The card number is masked down to its last four digits.
        assertEquals("**** **** **** 5678", ((TextView) list.getChildAt(0).findViewById(R.id.card_id)).getText().toString());
        // A long press on the card row opens the confirm dialog, and the delete is sent only after
        // the positive button.
        list.getChildAt(0).findViewById(R.id.rl_item).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该银行卡吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        waitForToast("删除成功");
        waitFor(() -> cards(balance) == 0);
        // Both the list on screen and the server's card list are empty after the delete.
        assertEquals(0, post("/api/Bankcard/index", "token=" + TOKEN).getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void f8RealNameFromMyBalanceStoresNameAndShowsVerified() throws Exception {
        signIn("seed-token-2");
        ActivityController<MyBalance1Activity> controller = Robolectric.buildActivity(MyBalance1Activity.class).setup();
        Activity balance = controller.get();
        waitFor(() -> text(balance, R.id.tv_real_auth).equals("未认证"));
        click(balance, R.id.rl_real_auth);
        Intent realAuth = waitForStarted(balance);
        assertEquals("realauth", realAuth.getStringExtra("type"));

        Activity auth = Robolectric.buildActivity(RealAuthActivity.class, realAuth).setup().get();
        assertEquals("实名认证", text(auth, R.id.title));
        // The ID number has one character too few and is refused; adding a final check character
        // makes it valid. The card field stays blank for real-name.
        fillAndSubmit(auth, "周二", "11010519900307123", "", "13800000002");
        waitForToast("请填写正确的身份证号");
        ((EditText) auth.findViewById(R.id.edit_idcard)).setText("11010519900307123X");
        // The SMS code typed by fillAndSubmit is still in its field, so submitting again needs no
        // new code.
        click(auth, R.id.tv_submit);
        waitForToast("认证成功");
        waitForIdle();
        assertTrue(auth.isFinishing());

        // Running the balance screen through stop and restart makes it reload the verification
        // state.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> text(balance, R.id.tv_real_auth).equals("已认证"));
        JSONObject account = post("/api/User/accountnumber", "token=seed-token-2").getJSONObject("data");
        assertEquals("周二", account.getString("realname"));
    }

    /** Opens the personal tab of the main screen, taps the entry and returns the intent it starts. */
    private Intent fromPersonalTab(int entry) {
        // The entry sits on the personal tab, so the tab is opened before the entry is tapped.
        Activity main = openMain();
        click(main, R.id.ll_personal);
        click(main, entry);
        return waitForStarted(main);
    }

    /** Starts WithdrawActivity as its caller does and submits the amount with the pay password. */
    private Activity withdraw(String path, String money, String password) {
        // Returns right after the password is typed, before the reply; callers wait for the toast
        // that follows.
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("path", path))
                .setup().get();
        waitFor(() -> text(withdraw, R.id.tv_name).equals("中国工商银行"));
        ((EditText) withdraw.findViewById(R.id.edit_money)).setText(money);
        click(withdraw, R.id.tv_next);
        // The password popup shows for withdrawals as well, with its own title.
        PopupWindow pay = shadowOf(withdraw.getApplication()).getLatestPopupWindow();
        assertEquals("提现金额", ((TextView) pay.getContentView().findViewById(R.id.pop_pay_type)).getText().toString());
        ((EditText) pay.getContentView().findViewById(R.id.pop_pay_pwd)).setText(password);
        return withdraw;
    }

    @Test
    public void realNameReportsAnUnreachableServer() {
        signIn("seed-token-2");
        Activity auth = Robolectric.buildActivity(RealAuthActivity.class, new Intent().putExtra("type", "realauth"))
                .setup().get();
        // The backend is down before either request, so both getting the code and submitting fail.
        BackendServer.down(true);
        ((EditText) auth.findViewById(R.id.edit_name)).setText("周二");
        ((EditText) auth.findViewById(R.id.edit_idcard)).setText("11010519900307123X");
        ((EditText) auth.findViewById(R.id.edit_phone)).setText("13800000002");
        click(auth, R.id.tv_get_code);
        waitForToast("网络请求失败，请稍后重试");
        // The toast history is cleared so that the second wait can see only the submit's toast.
        ShadowToast.reset();
        ((EditText) auth.findViewById(R.id.edit_code)).setText("123456");
        click(auth, R.id.tv_submit);
        waitForToast("网络请求失败，请稍后重试");
        assertFalse(auth.isFinishing());
        // No log line may contain the ID number typed into the form.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("11010519900307123X"));
        }
    }

    @Test
    public void aGetRequestSendsItsParametersInTheQuery() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        String[] reply = new String[1];
        // GetRequest is called on the shared RequestManager; both callbacks store their message,
        // so the wait ends on success or error.
        RequestManager.getInstance().GetRequest(params, "/api/User/mybalance", new RequestManager.ResultCallback() {
            public void onError(String msg) {
                reply[0] = msg;
            }

            public void onResponse(String code, String msg) {
                reply[0] = msg;
            }
        });
        waitFor(() -> reply[0] != null);
        // On success the message holds the whole JSON body, and its balance shows the token was
        // sent.
        assertEquals(673.30, new JSONObject(reply[0]).getJSONObject("data").getDouble("balance"), 0.001);
    }

    /** Types the form of RealAuthActivity, asks for the SMS code, types it and submits. */
    private void fillAndSubmit(Activity auth, String name, String idcard, String card, String phone) {
        ((EditText) auth.findViewById(R.id.edit_name)).setText(name);
        ((EditText) auth.findViewById(R.id.edit_idcard)).setText(idcard);
        ((EditText) auth.findViewById(R.id.edit_card_number)).setText(card);
        ((EditText) auth.findViewById(R.id.edit_phone)).setText(phone);
        click(auth, R.id.tv_get_code);
        // The code to type is the last one the backend replacement sent to this phone.
        waitForToast("验证码发送成功,请注意查收~");
        ((EditText) auth.findViewById(R.id.edit_code)).setText(BackendServer.lastSmsCode(phone));
        click(auth, R.id.tv_submit);
    }

    private static View popup() {
        // Reads the content of whichever popup was shown last in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The record page that MoneyCenterActivity's FragmentPagerAdapter added at this index. */
    private static Fragment page(Activity centre, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>"; the lookup
        // gives null until the page is added.
        return ((FragmentActivity) centre).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
    }

    private static int records(Activity centre, int index) {
        Fragment page = page(centre, index);
        // Returns -1 while the page or its view is missing, so a page that has not loaded is told
        // apart from a page with zero records.
        RecyclerView list = page == null || page.getView() == null ? null
                : page.getView().findViewById(R.id.list_recyclerview);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static int cards(Activity balance) {
        // Counts the adapter items of the card list, not its laid-out rows.
        return ((RecyclerView) balance.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static double balanceOf(String token) throws Exception {
        // Reads the balance from the server instead of from a screen.
        return post("/api/User/mybalance", "token=" + token).getJSONObject("data").getDouble("balance");
    }

    /** Reads the backend replacement's state as the app would, by a form POST. */
    private static JSONObject post(String path, String form) throws Exception {
        // The server's address is taken from the system property "norvitor.server"; the form is
        // sent UTF-8 encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("norvitor.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status; the "\A" delimiter makes the Scanner read
        // the whole body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }
}
