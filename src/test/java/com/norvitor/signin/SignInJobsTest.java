/*
 * Runs the start and sign-in screens with Robolectric: phone login with SMS codes, WeChat login
 * through a built reply intent, invite-code binding, the privacy text, the service phone and
 * leaving the app with back. Most tests begin at LoginSelectActivity and build the screen it
 * starts from that intent, so extras match what a user would bring. Server state is read and set
 * both through the screens and through post, which sends raw forms to the server named by the
 * norvitor.server system property. Results are judged by started intents, toasts and values stored
 * by Tools.
 */
package com.norvitor.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.LoginActivity;
import com.norvitor.ui.activity.LoginSelectActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.PrivacyPolicyActivity;
import com.norvitor.ui.activity.WriteInviteCodeActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.norvitor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * Start and sign-in (S2-S7; S1's launch routes are AppStartTest's), run from the screen that
 * starts each one, against the backend replacement.
 */
public class SignInJobsTest extends AppTestCase {

    @Test
    public void s2PhoneLoginRegistersANewPhoneAndAsksForAnInviteCode() {
        Activity login = phoneLogin();
        assertEquals("手机号登录", text(login, R.id.title));
        // sendCode waits for the sent toast, so the code is on the server before lastSmsCode reads
        // it.
        sendCode(login, "13900001111");
        // While counting down, the button shows seconds and stays disabled.
        waitFor(() -> text(login, R.id.tv_get_code).endsWith("秒") && !login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.edit_vercode, BackendServer.lastSmsCode("13900001111"));
        click(login, R.id.tv_login);
        // A phone that had no account is registered and sent on to enter an invite code.
        assertEquals(WriteInviteCodeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        waitForToast("登录成功~");
        assertEquals("13900001111", Tools.getInfo(context, "phone", ""));
        // iscode 0 marks an account without a bound invite code; the default -1 shows the key was
        // written.
        assertEquals(0, Tools.getInfo(context, "iscode", -1));
        assertTrue((Boolean) Tools.getInfo(context, "login", false));
    }

    @Test
    public void loginReportsAnUnreachableServer() {
        Activity login = phoneLogin();
        // Down after the screen opens, so both the code request and the login fail.
        BackendServer.down(true);
        type(login, R.id.edit_phone, "13900001111");
        click(login, R.id.tv_get_code);
        waitForToast("网络请求失败，请稍后重试");
        // Cleared so the second wait needs a new failure toast from the login tap.
        ShadowToast.reset();
        type(login, R.id.edit_vercode, "1234");
        click(login, R.id.tv_login);
        waitForToast("网络请求失败，请稍后重试");
        // A failed login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void s3WeChatLoginBindsAPhoneToANewAccount() throws Exception {
        Activity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        click(select, R.id.ll_login_weixin);
        // Robolectric has no WeChat installed, so the button only shows this toast.
        waitForToast("请先安装微信");

        // The code goes to the app's backend with the login: the device does not exchange it with WeChat.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_OK, "wx-code-1"))
                .setup().get();
        Intent next = waitForStarted(entry);
        assertEquals("weixin", next.getStringExtra("type"));
        assertNull(next.getStringExtra("openId"));
        // The code is kept in stored info under wxcode for the bind step.
        assertEquals("wx-code-1", Tools.get(context, "wxcode"));

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // In WeChat mode the login button reads 立即绑定 and binds a phone.
        assertEquals("立即绑定", text(login, R.id.tv_login));
        waitForIdle();
        sendCode(login, "13900002222");
        type(login, R.id.edit_vercode, BackendServer.lastSmsCode("13900002222"));
        click(login, R.id.tv_login);
        assertEquals(WriteInviteCodeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        waitForToast("绑定成功~");
        String token = (String) Tools.getInfo(context, "token", "");
        // The bound account is read from the server to prove phone and nickname were saved there.
        JSONObject account = post("/api/User/peopledata", "token=" + token).getJSONObject("data").getJSONObject("list");
        assertEquals("13900002222", account.getString("phone"));
        // A new account made through WeChat gets a nickname starting with 微信用户.
        assertTrue(account.getString("nickname").startsWith("微信用户"));
        assertEquals("13900002222", Tools.getInfo(context, "phone", ""));
    }

    @Test
    public void weChatDenialAndCancelShowOneToastEach() {
        Robolectric.buildActivity(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup();
        // Counts check that each reply raises exactly one toast, not just that the text matches.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("拒绝授权微信登录", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s4InviteCodeIsSkippedOrBound() throws Exception {
        post("/api/login/getsms", "phone=13900003333");
        String code = BackendServer.lastSmsCode("13900003333");
        post("/api/Login/register", "phone=13900003333&code=" + code);
        // The account is made through direct requests, so the screens start already signed in to a
        // user without an invite code.
        signIn(post("/api/Login/phonelogin", "phone=13900003333&code=" + code).getJSONObject("data").getString("token"));

        Activity skip = Robolectric.buildActivity(WriteInviteCodeActivity.class).setup().get();
        assertEquals("填写邀请码", text(skip, R.id.title));
        click(skip, R.id.tv_not_bind);
        assertEquals(MainActivity.class.getName(), waitForStarted(skip).getComponent().getClassName());
        // Skipping finishes the invite screen as it opens MainActivity.
        assertTrue(skip.isFinishing());

        Activity bind = Robolectric.buildActivity(WriteInviteCodeActivity.class).setup().get();
        type(bind, R.id.edit_invite_code, "NV1001");
        click(bind, R.id.tv_bind);
        assertEquals(MainActivity.class.getName(), waitForStarted(bind).getComponent().getClassName());
        waitForToast("绑定成功");
        // Binding finishes only after its reply, hence the wait rather than a direct check.
        waitFor(bind::isFinishing);
    }

    @Test
    public void s5PrivacyPolicyShowsTheServersText() {
        // Cleared first so the wait proves the login screen fetched the privacy text itself.
        Declare.Privacy = "";
        Activity login = phoneLogin();
        waitFor(() -> !Declare.Privacy.isEmpty());
        click(login, R.id.tv_privacy);
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, waitForStarted(login)).setup().get();
        String content = text(policy, R.id.tv_content);
        // The text must come through without p tags.
        assertTrue(content.startsWith("隐私政策") && content.contains("未经您的同意") && !content.contains("<p>"));
    }

    @Test
    public void s6CallServiceDialsTheServicePhoneOnlyWithPermission() {
        // Cleared first so the wait proves the login screen fetched the service phone.
        Declare.ServicePhone = "";
        Activity login = phoneLogin();
        waitFor(() -> !Declare.ServicePhone.isEmpty());
        Application app = login.getApplication();
        click(login, R.id.tv_connect_service);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        TextView phone = pop.getContentView().findViewById(R.id.tv_phone);
        assertEquals("400-860-0101", phone.getText().toString());
        // Without CALL_PHONE the tap only closes the popup and starts no call.
        phone.performClick();
        assertFalse(pop.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(login, R.id.tv_connect_service);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted the same tap dials the fetched number directly.
        assertEquals("tel:400-860-0101", call.getData().toString());
    }

    @Test
    public void s7BackExitsTheApp() {
        signIn(TOKEN);
        // A login-choice screen is left open to check the exit finishes it too.
        Activity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        Activity main = openMain();
        back(main);
        // The first back only warns; the second closes the app.
        assertEquals("再按一次退出当前程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        // The second back finishes MainActivity and also the LoginSelectActivity built earlier.
        assertTrue(main.isFinishing() && select.isFinishing());

        Activity again = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        // On the login-choice screen a single back is enough.
        back(again);
        assertTrue(again.isFinishing());

        Activity mall = openMain();
        click(mall, R.id.ll_mall);
        click(mall, R.id.mall_break);
        // The mall page's own back button follows the same two-press rule.
        assertFalse(mall.isFinishing());
        click(mall, R.id.mall_break);
        assertTrue(mall.isFinishing());
    }

    /** A registered phone: register refuses it with the message LoginActivity looks for, then login goes on. */
    @Test
    public void registeredPhoneLogsIntoItsAccountWithItsInviteFlag() {
        Activity login = phoneLogin();
        sendCode(login, "13800000002");
        type(login, R.id.edit_vercode, BackendServer.lastSmsCode("13800000002"));
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        waitFor(login::isFinishing);
        // 13800000002 is seed-token-2's phone, and its stored iscode 1 shows an invite code was
        // bound.
        assertEquals("seed-token-2", Tools.getInfo(context, "token", ""));
        assertEquals(1, Tools.getInfo(context, "iscode", -1));
    }

    @Test
    public void badPhoneOrCodeIsRefused() {
        Activity login = phoneLogin();
        click(login, R.id.tv_get_code);
        assertEquals("手机号不能为空~", ShadowToast.getTextOfLatestToast());
        // Eleven digits that still fail the screen's phone format check.
        type(login, R.id.edit_phone, "12345678901");
        click(login, R.id.tv_get_code);
        assertEquals("手机号格式不正确~", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, "1390000");
        // Cleared so the assertion below needs a fresh toast: after reset the latest toast is null
        // until one is shown.
        ShadowToast.reset();
        click(login, R.id.tv_get_code);
        assertEquals("手机号格式不正确~", ShadowToast.getTextOfLatestToast());
        sendCode(login, "13900004444");
        click(login, R.id.tv_login);
        // A sent code with an empty code field is refused before any request.
        assertEquals("手机号和验证码不能为空~", ShadowToast.getTextOfLatestToast());

        String sent = BackendServer.lastSmsCode("13900004444");
        // Same trick as wrong() in the personal tests: always a code other than the sent one.
        type(login, R.id.edit_vercode, sent.equals("000000") ? "111111" : "000000");
        loginFails(login, "验证码错误");
        // A code is good only for the phone it was sent to: here a registered phone logs in with it.
        type(login, R.id.edit_phone, "13800000003");
        type(login, R.id.edit_vercode, sent);
        loginFails(login, "验证码错误");
        // No failed attempt stored a token.
        assertEquals("", Tools.getInfo(context, "token", ""));
    }

    @Test
    public void theCodeCountdownStopsWhenTheLoginScreenCloses() {
        Activity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        click(select, R.id.ll_login_phone);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, waitForStarted(select)).setup();
        sendCode(login.get(), "13900005555");
        login.pause().stop().destroy();
        // Read after destroy; a running countdown would change it within the 3 seconds advanced
        // next.
        String shown = text(login.get(), R.id.tv_get_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(login.get(), R.id.tv_get_code));
    }

    @Test
    public void inviteCodeMustBeAnotherUsersAndBindsOnce() {
        // NV0000 matches no user, NV1001 is seed-token-1's own code, and seed-token-2 has already
        // bound one.
        assertEquals("邀请码不存在", bindInviteCode("seed-token-1", "NV0000"));
        assertEquals("不能绑定自己的邀请码", bindInviteCode("seed-token-1", "NV1001"));
        assertEquals("您已绑定过邀请码", bindInviteCode("seed-token-2", "NV1003"));
    }

    /** LoginActivity as LoginSelectActivity's phone-login row starts it. */
    private Activity phoneLogin() {
        Activity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        click(select, R.id.ll_login_phone);
        // Built from the intent LoginSelectActivity started, so the screen sees the same extras as
        // in the app.
        return Robolectric.buildActivity(LoginActivity.class, waitForStarted(select)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void sendCode(Activity login, String phone) {
        type(login, R.id.edit_phone, phone);
        click(login, R.id.tv_get_code);
        // Returns only once the server has sent the code.
        waitForToast("验证码发送成功,请注意查收~");
    }

    private static void loginFails(Activity login, String msg) {
        // Cleared so the wait needs a toast from this tap, not one left from earlier.
        ShadowToast.reset();
        click(login, R.id.tv_login);
        waitForToast(msg);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The toast that WriteInviteCodeActivity shows for this user and code; it must stay open. */
    private String bindInviteCode(String token, String code) {
        signIn(token);
        ShadowToast.reset();
        Activity write = Robolectric.buildActivity(WriteInviteCodeActivity.class).setup().get();
        type(write, R.id.edit_invite_code, code);
        click(write, R.id.tv_bind);
        // Waits for whatever toast the refusal raises; the reset above makes sure it is new.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(write.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** An intent shaped as WeChat's reply to the app's SendAuth request, as the SDK checks it. */
    private Intent weChatReply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // content and sdk are kept in locals because each is passed twice: as its own extra and
        // into the last extra.
        String content = "weixin://sendresp?appid=" + Constant.APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(context, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /**
     * form is sent as given, with no encoding, so callers pass pairs already joined with = and &.
     */
    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("norvitor.server") + path).openConnection();
        // Asking for output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner read the whole reply as one token, which is parsed as
        // JSON.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }
}
