/*
 * Drives the personal-centre, profile, settings, collection, follow, service, invite and team
 * screens through Robolectric, each test starting from the screen or tap a user would, then
 * checking what the screen shows, what it starts, the toasts it raises and what it leaves in
 * Tools' stored info. The steps need a shared order: signIn sets the account, start or open builds
 * the screen, and waitFor, waitForToast or waitForIdle lets the server reply arrive before the
 * next assertion. Some tests set data first with post, which sends a form straight to the server
 * at Declare.ServerletUrl, or with newUser, which registers and logs in a fresh phone and returns
 * its token. Helpers at the end read and fill views by id.
 */
package com.norvitor.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.*;
import com.norvitor.ui.fragment.PersonalFragment;
import com.norvitor.ui.tools.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Personal centre, profile, settings, service, collections, invites and team (U1-U6, U8-U14,
 * T1-T3), each started as its user starts it, against the backend replacement.
 */
public class PersonalJobsTest extends AppTestCase {

    @Test
    public void u1PersonalCentreShowsTheUserAndOpensEachEntry() {
        // TOKEN is the account whose name, level and order counts the assertions below expect.
        signIn(TOKEN);
        MainActivity main = openMain();
        click(main, R.id.ll_personal);
        View page = null;
        // Keeps the view of the last PersonalFragment the manager holds; if none is attached, page
        // stays null and the first text() call throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof PersonalFragment ? f.getView() : page;
        }
        // A final copy of page, because the lambdas below can only capture an effectively final
        // local.
        View view = page;
        waitFor(() -> "小林".equals(text(view, R.id.tv_name)));
        assertEquals("金牌店主", text(view, R.id.level_name));
        assertEquals("1", text(view, R.id.tv_wait_delivery_num));
        assertEquals("1", text(view, R.id.tv_wait_receive_num));
        assertEquals("1", text(view, R.id.tv_wait_appraise_num));
        // Level 2 must be stored once the page has loaded, since other screens such as
        // InviteFriendActivity read Level.
        assertEquals(2, Tools.getInfo(context, "Level", 0));
        // ids and opens are parallel arrays of 15 entries: tapping ids[i] must start opens[i].
        int[] ids = {R.id.ll_all_order, R.id.ll_wait_to_pay, R.id.ll_wait_to_delivery, R.id.ll_wait_to_receive,
                R.id.ll_wait_to_comment, R.id.ll_address_manage, R.id.ll_to_change, R.id.ll_money_center,
                R.id.ll_my_balance, R.id.ll_my_group_buy, R.id.ll_my_collection, R.id.ll_setting,
                R.id.ll_invite_friend, R.id.ll_team_manage, R.id.ll_service_center};
        Class<?>[] opens = {MyOrderListActivity.class, MyOrderListActivity.class, MyOrderListActivity.class,
                MyOrderListActivity.class, MyOrderListActivity.class, AddressListActivity.class,
                MyAfterSaleOrderListActivity.class, MoneyCenterActivity.class, MyBalance1Activity.class,
                MyGroupBuyOrderListActivity.class, MyCollectionListActivity.class, SettingActivity.class,
                InviteFriendActivity.class, TeamManageActivity.class, ServiceCenterActivity.class};
        // Each tap is checked against the intent it starts, so the entries are tested one after
        // another on the same page.
        for (int i = 0; i < ids.length; i++) {
            tap(view, ids[i]);
            Intent next = waitForStarted(main);
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // The first five entries all open MyOrderListActivity and differ only by the location
            // extra, which equals the index: ll_all_order gives 0 and ll_wait_to_comment gives 4.
            if (i < 5) {
                assertEquals(i, next.getIntExtra("location", -1));
            }
        }
    }

    @Test
    public void u2ProfileChangesSexCityAndAvatar() throws Exception {
        signIn(TOKEN);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        UserInfoActivity info = (UserInfoActivity) open(setting, R.id.rl_user_info);
        assertEquals("个人资料", text(info, R.id.title));
        waitFor(() -> "小林".equals(text(info, R.id.tv_name)));
        assertEquals("杭州市", text(info, R.id.tv_city));
        assertEquals("30", text(info, R.id.tv_age));
        assertEquals("男", text(info, R.id.tv_sex));

        // The settings screen's own replies may still be coming.
        waitForIdle();
        // rl_layout2 is the second choice in the sex dialog; the reloaded profile at the end
        // expects 女 where it first showed 男.
        click(info, R.id.rl_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.rl_layout2).performClick();
        sex.findViewById(R.id.tv_sure).performClick();
        waitForToast("修改成功");

        // Clears the recorded toasts, so the earlier 修改成功 from the sex change is gone before the
        // city change raises its own.
        ShadowToast.reset();
        waitForIdle();
        click(info, R.id.rl_city);
        Dialog city = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) city.findViewById(R.id.wheelview);
        // The wheel's list starts with 北京市; choosing position 6 is what makes the reloaded profile
        // show 南京市.
        assertEquals("北京市", wheel.getAdapter().getItem(0).toString());
        wheel.performItemClick(null, 6, 6);
        city.findViewById(R.id.tv_sure).performClick();
        waitForToast("修改成功");
        waitForIdle();

        click(info, R.id.rl_header);
        // The avatar choice comes from a popup window, so it is found through the application
        // shadow rather than the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A few bytes are written to a cache file so the picked URI points at a real file the
        // screen can read and upload.
        File photo = new File(context.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3});
        }
        // Feeds the picker's result back as if the user chose the file; the upload is then checked
        // on the server side, because the reply is asynchronous.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> post("/api/User/peopledata", "token", TOKEN).contains("\"head\":\"/uploads/"));

        // A fresh profile screen reloads from the server, so it proves the sex and city changes
        // were saved, not just shown.
        UserInfoActivity again = (UserInfoActivity) open(setting, R.id.rl_user_info);
        waitFor(() -> "女".equals(text(again, R.id.tv_sex)));
        assertEquals("南京市", text(again, R.id.tv_city));
    }

    @Test
    public void profileThatFailedToLoadTakesTapsAndASex() {
        signIn(TOKEN);
        // The server is down only while the screen starts, so the profile never loads and later
        // taps act on an empty profile.
        BackendServer.down(true);
        UserInfoActivity info = start(UserInfoActivity.class, new Intent().putExtra("userInfo", "personal"));
        waitForIdle();
        BackendServer.down(false);
        click(info, R.id.rl_nickname);
        // With no profile loaded, the nickname and age rows must start nothing.
        click(info, R.id.rl_age);
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.rl_sex);
        // Confirming the sex dialog without picking a choice must not end in the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForIdle();
        assertNotEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileLeftBeforeItsReplyComesStaysClosed() {
        signIn(TOKEN);
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userInfo", "personal")).setup();
        waitFor(() -> "小林".equals(text(c.get(), R.id.tv_name)));
        waitForIdle();
        click(c.get(), R.id.rl_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.rl_layout2).performClick();
        // Confirming and destroying run in one block handed to whileRepliesWait, so the screen is
        // gone before the sex-change reply is handled; there is no assertion, so the test passes
        // as long as the final idle raises nothing.
        whileRepliesWait(() -> {
            sex.findViewById(R.id.tv_sure).performClick();
            c.pause().stop().destroy();
        });
        waitForIdle();
    }

    @Test
    public void u3NicknameFromProfileAndJobFromSettings() {
        signIn(TOKEN);
        UserInfoActivity info = start(UserInfoActivity.class, new Intent().putExtra("userInfo", "personal"));
        waitFor(() -> "小林".equals(text(info, R.id.tv_name)));
        UpdateUserInfoActivity name = (UpdateUserInfoActivity) open(info, R.id.rl_nickname);
        assertEquals("修改昵称", text(name, R.id.title));
        assertEquals("小林", text(name, R.id.edit_content));
        // A single space counts as empty: the screen refuses it with 内容不能为空~.
        type(name, R.id.edit_content, " ");
        click(name, R.id.tv_save);
        waitForToast("内容不能为空~");
        type(name, R.id.edit_content, "林小");
        click(name, R.id.tv_save);
        waitForToast("修改成功");
        // The reply shows its toast before it finishes the screen.
        waitForIdle();
        assertTrue(name.isFinishing());
        // A new profile screen reads the saved nickname back from the server.
        UserInfoActivity reloaded = start(UserInfoActivity.class, new Intent().putExtra("userInfo", "personal"));
        waitFor(() -> "林小".equals(text(reloaded, R.id.tv_name)));

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = settings.get();
        waitFor(() -> "设计师".equals(text(setting, R.id.tv_account_job)));
        UpdateUserInfoActivity job = (UpdateUserInfoActivity) open(setting, R.id.rl_job);
        assertEquals("修改职业", text(job, R.id.title));
        type(job, R.id.edit_content, "摄影师");
        click(job, R.id.tv_save);
        waitFor(job::isFinishing);
        // Cycling the kept settings screen back to resumed is what the wait below relies on to
        // show the new job.
        settings.pause().stop().restart().start().resume();
        waitFor(() -> "摄影师".equals(text(setting, R.id.tv_account_job)));
        assertEquals("热爱生活的店主", text(setting, R.id.tv_account_intro));
    }

    @Test
    public void u4ChangePhoneWithAnSmsCode() {
        signIn(TOKEN);
        // The phone screen shows the number stored under phone, so it is set before settings
        // opens.
        Tools.putInfo(context, "phone", "13800000001");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = settings.get();
        UpdatePhoneActivity phone = (UpdatePhoneActivity) open(setting, R.id.rl_update_phone);
        assertEquals("修改手机号码", text(phone, R.id.title));
        assertEquals("13800000001", text(phone, R.id.updatephone_phone));
        click(phone, R.id.updatephone_code);
        waitForToast("验证码发送成功,请注意查收~");
        // A code that differs from the one the server sent must be refused before the right one is
        // tried.
        type(phone, R.id.updatephone_setcode, wrong(BackendServer.lastSmsCode("13800000001")));
        type(phone, R.id.updatephone_newphone, "13900000009");
        click(phone, R.id.updatephone_confirm);
        waitForToast("验证码错误");
        // Only the phone-code field changes; the new number typed above stays in place.
        type(phone, R.id.updatephone_setcode, BackendServer.lastSmsCode("13800000001"));
        click(phone, R.id.updatephone_confirm);
        waitForToast("修改成功");
        waitForIdle();
        assertTrue(phone.isFinishing());
        // The settings screen shows the new number only after it comes back to resumed.
        settings.pause().stop().restart().start().resume();
        waitFor(() -> "13900000009".equals(text(setting, R.id.tv_account_phone)));
        // The phone screen opened again must also show the new number from stored info.
        assertEquals("13900000009", text(open(setting, R.id.rl_update_phone), R.id.updatephone_phone));
    }

    @Test
    public void u5SetThenChangeThePayPassword() {
        // seed-token-2 is an account without a pay password, so the screen starts in its set mode.
        signIn("seed-token-2");
        Tools.putInfo(context, "phone", "13800000002");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        UpdatePwdActivity set = (UpdatePwdActivity) open(setting, R.id.rl_pay_pwd);
        assertEquals("设置支付密码", text(set, R.id.title));
        // In set mode only edit_pwd1 is needed; edit_pwd2 is used only in change mode.
        type(set, R.id.edit_pwd1, "654321");
        click(set, R.id.tv_get_code);
        waitForToast("验证码发送成功,请注意查收~");
        type(set, R.id.edit_vercode, wrong(BackendServer.lastSmsCode("13800000002")));
        click(set, R.id.tv_sure);
        waitForToast("验证码错误");
        type(set, R.id.edit_vercode, BackendServer.lastSmsCode("13800000002"));
        click(set, R.id.tv_sure);
        waitForToast("设置成功");
        waitForIdle();
        assertTrue(set.isFinishing());
        // A successful set stores ispay as 1, and that is what switches the next screen to change
        // mode.
        assertEquals(1, Tools.getInfo(context, "ispay", 0));

        UpdatePwdActivity change = (UpdatePwdActivity) open(setting, R.id.rl_pay_pwd);
        assertEquals("修改支付密码", text(change, R.id.title));
        // In change mode edit_pwd1 takes the old password and edit_pwd2 the new one: 654321 was
        // set above, 112233 replaces it.
        type(change, R.id.edit_pwd1, "654321");
        type(change, R.id.edit_pwd2, "112233");
        click(change, R.id.tv_get_code);
        waitForToast("验证码发送成功,请注意查收~");
        type(change, R.id.edit_vercode, BackendServer.lastSmsCode("13800000002"));
        click(change, R.id.tv_sure);
        waitForToast("修改成功");
        waitForIdle();
        assertTrue(change.isFinishing());
    }

    @Test
    public void payPasswordReportsAnUnreachableServer() {
        signIn("seed-token-2");
        UpdatePwdActivity set = start(UpdatePwdActivity.class, new Intent());
        // The server goes down after the screen is built, so only the set request fails; no code
        // is typed because the failure is the point.
        BackendServer.down(true);
        type(set, R.id.edit_pwd1, "654321");
        click(set, R.id.tv_sure);
        waitForToast("网络请求失败，请稍后重试");
        assertFalse(set.isFinishing());
        // The default 0 is returned because nothing stored ispay when the request failed.
        assertEquals(0, Tools.getInfo(context, "ispay", 0));
    }

    @Test
    public void payPasswordIsSetOnceAndChangedOnlyWithTheOldOne() {
        // TOKEN's account already has a pay password, so the server refuses a second set while the
        // screen stays open.
        signIn(TOKEN);
        UpdatePwdActivity set = start(UpdatePwdActivity.class, new Intent());
        type(set, R.id.edit_pwd1, "222222");
        click(set, R.id.tv_sure);
        waitForToast("已设置过支付密码");
        assertFalse(set.isFinishing());

        // Setting ispay locally is enough to bring the next screen up in change mode.
        Tools.putInfo(context, "ispay", 1);
        UpdatePwdActivity change = start(UpdatePwdActivity.class, new Intent());
        type(change, R.id.edit_pwd1, "123456");
        // 2222 has four characters against the six of a full password, so the screen refuses
        // before sending.
        type(change, R.id.edit_pwd2, "2222");
        click(change, R.id.tv_sure);
        waitForToast("请先输入完整密码~");
        // 654321 is not this account's old password, so the server refuses the change.
        type(change, R.id.edit_pwd1, "654321");
        type(change, R.id.edit_pwd2, "222222");
        click(change, R.id.tv_sure);
        waitForToast("原支付密码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void payPasswordOnThePhoneScreenNeedsSixCharactersAndTheCode() {
        signIn("seed-token-2");
        Tools.putInfo(context, "phone", "13800000002");
        // With type paypwd the phone screen is reused: its updatephone_phone field takes the
        // password, not a number.
        Activity set = start(UpdatePhoneActivity.class, new Intent().putExtra("type", "paypwd"));
        assertEquals("设置支付密码", text(set, R.id.title));
        // Four characters are too few, so this is refused even with a code filled in.
        type(set, R.id.updatephone_phone, "6543");
        type(set, R.id.updatephone_setcode, "1234");
        click(set, R.id.updatephone_confirm);
        waitForToast("请先输入完整密码~");
        type(set, R.id.updatephone_phone, "654321");
        click(set, R.id.updatephone_code);
        waitForToast("验证码发送成功,请注意查收~");
        type(set, R.id.updatephone_setcode, wrong(BackendServer.lastSmsCode("13800000002")));
        click(set, R.id.updatephone_confirm);
        waitForToast("验证码错误");
        type(set, R.id.updatephone_setcode, BackendServer.lastSmsCode("13800000002"));
        click(set, R.id.updatephone_confirm);
        waitForToast("设置成功");
    }

    @Test
    public void theCodeCountdownStopsWhenThePayPasswordScreenCloses() {
        signIn(TOKEN);
        Tools.putInfo(context, "phone", "13800000001");
        ActivityController<UpdatePwdActivity> screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup();
        click(screen.get(), R.id.tv_get_code);
        waitForToast("验证码发送成功,请注意查收~");
        screen.pause().stop().destroy();
        // The label is read after destroy; if a countdown still ticked, advancing the main looper
        // 3 seconds would change it.
        String shown = text(screen.get(), R.id.tv_get_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(screen.get(), R.id.tv_get_code));
    }

    @Test
    public void u6NoReferrerLeadsToBindingAnInviteCodeThenShowsTheReferrer() throws Exception {
        // A fresh account has no referrer yet.
        signIn(newUser("13700000007"));
        SettingActivity setting = start(SettingActivity.class, new Intent());
        UserInfoActivity none = (UserInfoActivity) open(setting, R.id.rl_referrer);
        assertEquals("推荐人资料", text(none, R.id.title));
        // id 0 means no tap: the referrer screen starts WriteInviteCodeActivity on its own and
        // finishes itself.
        Activity write = open(none, 0);
        assertEquals(WriteInviteCodeActivity.class, write.getClass());
        assertTrue(none.isFinishing());
        type(write, R.id.edit_invite_code, "NV1001");
        click(write, R.id.tv_bind);
        waitForToast("绑定成功");
        // Binding ends by starting MainActivity after the 绑定成功 toast.
        assertEquals(MainActivity.class.getName(), waitForStarted(write).getComponent().getClassName());

        UserInfoActivity referrer = (UserInfoActivity) open(setting, R.id.rl_referrer);
        // After binding NV1001 the referrer shown is TOKEN's user, 小林.
        waitFor(() -> "小林".equals(text(referrer, R.id.tv_name)));
        assertEquals("杭州市", text(referrer, R.id.tv_city));
        assertEquals("男", text(referrer, R.id.tv_sex));
        // A referrer's profile is read-only, so its nickname row takes no taps.
        assertFalse(referrer.findViewById(R.id.rl_nickname).isClickable());
    }

    @Test
    public void u8CollectionsDeleteExactlyTheChosenOnes() {
        signIn(TOKEN);
        // Adds goods 3 to TOKEN's collection, so the list holds two goods before the screen opens.
        post("/api/Goodapi/collection", "token", TOKEN, "id", "3");
        MyCollectionListActivity list = start(MyCollectionListActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_recyclerview);
        waitFor(() -> count(rows) == 2);
        assertEquals("烟酰胺焕亮精华液", text(row(rows, 0), R.id.goods_name));
        assertEquals("238.0", text(row(rows, 0), R.id.collect_goodspay1));
        tap(row(rows, 0), R.id.goods_img);
        Intent detail = waitForStarted(list);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is goods 2, which the detail screen receives as a string id along with type
        // normal.
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("normal", detail.getStringExtra("type"));

        // collect_sure switches the list into edit mode, shown by each row's img_select becoming
        // visible.
        click(list, R.id.collect_sure);
        waitFor(() -> count(rows) == 2 && row(rows, 0).findViewById(R.id.img_select).getVisibility() == View.VISIBLE);
        click(list, R.id.text_delete);
        // Deleting with nothing selected is refused without a dialog.
        waitForToast("请先选择你要删除的商品~");
        tap(row(rows, 0), R.id.img_select);
        click(list, R.id.text_delete);
        // The delete asks for confirmation; only the positive button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitForToast("删除成功");
        // Only the chosen row 0 is gone; the remaining row is the other collected goods.
        waitFor(() -> count(rows) == 1 && "丝绒哑光口红".equals(text(row(rows, 0), R.id.goods_name)));

        // seed-token-2 has no collections, so its list shows 暂无数据~; the reset keeps TOKEN's
        // earlier toasts out of that check.
        signIn("seed-token-2");
        ShadowToast.reset();
        start(MyCollectionListActivity.class, new Intent());
        waitForToast("暂无数据~");
    }

    @Test
    public void collectionCellReusedAtAnEvenPositionLosesTheOddCellsMargins() {
        signIn(TOKEN);
        post("/api/Goodapi/collection", "token", TOKEN, "id", "3");
        MyCollectionListActivity list = start(MyCollectionListActivity.class, new Intent());
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.list_recyclerview);
        // The cell at position 1 carries margins 20 and 30 as margins() reports them.
        View odd = rows(grid, 2).get(1);
        assertEquals("20 30", margins(odd, R.id.ll_item));
        // Binding the same cell to position 0 drops both margins to 0, which the second assertion
        // records.
        rebind(grid, odd, 0);
        assertEquals("0 0", margins(odd, R.id.ll_item));
    }

    @Test
    public void u9FollowedGoodsDeleteExactlyTheChosenOnes() {
        signIn(TOKEN);
        // Adds goods 3 to TOKEN's follows, giving two rows.
        post("/api/Goodapi/follow", "token", TOKEN, "id", "3");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        MyFocusListActivity list = (MyFocusListActivity) open(setting, R.id.rl_my_focus);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.goods_recyclerview);
        waitFor(() -> count(rows) == 2);
        assertEquals("麦饭石不粘炒锅", text(row(rows, 0), R.id.goods_name));
        waitForIdle();
        // text_operate switches the list to edit mode, and its label turns to 完成.
        click(list, R.id.text_operate);
        assertEquals("完成", text(list, R.id.text_operate));
        // Selecting row 1 deletes the second goods, so the first one stays.
        tap(row(rows, 1), R.id.img_select);
        click(list, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitForToast("删除成功");
        waitFor(() -> count(rows) == 1 && "麦饭石不粘炒锅".equals(text(row(rows, 0), R.id.goods_name)));
    }

    @Test
    public void deletingTheLastFollowedGoodsEmptiesTheList() {
        signIn(TOKEN);
        MyFocusListActivity list = start(MyFocusListActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.goods_recyclerview);
        // TOKEN's follows hold one goods without the extra post, so this deletes the whole list.
        waitFor(() -> count(rows) == 1);
        waitForIdle();
        click(list, R.id.text_operate);
        tap(row(rows, 0), R.id.img_select);
        click(list, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // An emptied list shows the same 暂无数据~ as one that never had rows.
        waitForToast("暂无数据~");
        waitFor(() -> count(rows) == 0);
    }

    @Test
    public void collectionAndFocusListsLeaveTheEventBusWhenClosed() {
        signIn(TOKEN);
        ActivityController<MyCollectionListActivity> collections = Robolectric.buildActivity(MyCollectionListActivity.class).setup();
        ActivityController<MyFocusListActivity> focus = Robolectric.buildActivity(MyFocusListActivity.class).setup();
        waitForIdle();
        // Both screens must unregister from the default EventBus when destroyed, or they would
        // stay registered after closing.
        collections.pause().stop().destroy();
        focus.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(collections.get()));
        assertFalse(EventBus.getDefault().isRegistered(focus.get()));
    }

    @Test
    public void u10ServiceCentreOpensAnAnswer() {
        signIn(TOKEN);
        ServiceCenterActivity centre = start(ServiceCenterActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) centre.findViewById(R.id.recyclerView);
        // The service centre shows four questions; row 1 is the one opened.
        waitFor(() -> count(rows) == 4);
        assertEquals("多久可以发货？", text(row(rows, 1), R.id.tv_content));
        row(rows, 1).performClick();
        // The row tap already started the answer screen, so open is given 0 and taps nothing.
        AnswerActivity answer = (AnswerActivity) open(centre, 0);
        assertEquals("多久可以发货？", text(answer, R.id.tv_question));
        // The answer arrives by a later reply and may carry surrounding whitespace, hence the
        // trim.
        waitFor(() -> text(answer, R.id.tv_answer).trim().equals("付款后48小时内发货，预售商品以商品页说明为准。"));
    }

    @Test
    public void u11FeedbackIsSentAndEmptyFeedbackRefused() {
        signIn(TOKEN);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.tv_feedback_submit);
        waitForToast("请先填写内容~");
        type(setting, R.id.edit_feedback, "希望多上新品");
        click(setting, R.id.tv_feedback_submit);
        waitForToast("感谢您的反馈");
        // A sent feedback clears the input field.
        waitFor(() -> text(setting, R.id.edit_feedback).isEmpty());
    }

    @Test
    public void u12U13SettingsShowAboutUsAndAccount() {
        signIn(TOKEN);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        // Both the about-us and the account replies must be in before the other fields are read.
        waitFor(() -> "诺维购".equals(text(setting, R.id.tv_about_name))
                && "13800000001".equals(text(setting, R.id.tv_account_phone)));
        assertEquals("1.0.0", text(setting, R.id.tv_about_version));
        assertEquals("400-860-0101", text(setting, R.id.tv_about_phone));
        assertEquals("小林", text(setting, R.id.tv_account_nickname));
        // Income shows as a range string, not a number.
        assertEquals("10000-20000", text(setting, R.id.tv_account_income));
    }

    @Test
    public void settingsReportAnUnreachableServerForAboutUsAndAccount() {
        signIn(TOKEN);
        BackendServer.down(true);
        start(SettingActivity.class, new Intent());
        // Both requests the settings screen makes fail, so exactly two toasts appear; only the
        // latest one's text is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void u14LogOutReturnsToLoginSelectAndTheSplashRoutesThere() {
        signIn(TOKEN);
        // isFirstTime false is stored so that, once logged out, the splash is expected to start
        // LoginSelectActivity.
        Tools.putInfo(context, "isFirstTime", false);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.rl_logout);
        Intent next = waitForStarted(setting);
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so no earlier screen stays behind the login choice.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        // Defaults opposite to the expected values (true, and x for token) make sure the keys were
        // really written.
        assertEquals(false, Tools.getInfo(context, "login", true));
        assertEquals("", Tools.getInfo(context, "token", "x"));
        GuideActivity splash = start(GuideActivity.class, new Intent());
        assertEquals(LoginSelectActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void t1InviteFriendsShowsTheCodeAndItsQrCode() {
        signIn(TOKEN);
        // Level 2 lets the user share an invite; level 0 below does not.
        Tools.putInfo(context, "Level", 2);
        InviteFriendActivity invite = start(InviteFriendActivity.class, new Intent());
        waitFor(() -> "我的邀请码:NV1001".equals(text(invite, R.id.tv_invite_code)));
        ImageView qr = (ImageView) invite.findViewById(R.id.invite_code);
        // The QR code must be a drawn bitmap, not just an empty view.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        Tools.putInfo(context, "Level", 0);
        InviteFriendActivity member = start(InviteFriendActivity.class, new Intent());
        assertEquals("成为会员才可以分享邀请~", text(member, R.id.invite_text));
        // A non-member's QR view stays INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, member.findViewById(R.id.invite_code).getVisibility());
    }

    @Test
    public void t2TeamListsMembersAndOpensOne() {
        signIn(TOKEN);
        TeamManageActivity team = start(TeamManageActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) team.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 1);
        View member = row(rows, 0);
        assertEquals("阿青", text(member, R.id.tv_name));
        assertEquals("13800000002", text(member, R.id.tv_phone));
        // Order count and commission are shown with fixed Chinese prefixes and two decimals.
        assertEquals("下单次数:1", text(member, R.id.tv_total_order));
        assertEquals("提成金额:12.90", text(member, R.id.tv_total_money));
        // ll_operate expands the row and fills a nested list with this member's own team.
        tap(member, R.id.ll_operate);
        RecyclerView second = (RecyclerView) member.findViewById(R.id.recyclerView);
        waitFor(() -> count(second) == 1);
        assertEquals("小周", text(row(second, 0), R.id.tv_name));
        // The row itself opens the detail screen for member id 2.
        tap(member, R.id.rl_item);
        Intent next = waitForStarted(team);
        assertEquals(TeamManageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void expandedMemberRowReusedForAnotherMemberShowsThatOneFolded() throws Exception {
        // A new account binds TOKEN's code NV1001 first, so TOKEN's team has two members.
        post("/api/Login/bindcode", "token", newUser("13700000008"), "code", "NV1001");
        signIn(TOKEN);
        TeamManageActivity team = start(TeamManageActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) team.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        View member = row(rows, 0);
        tap(member, R.id.ll_operate);
        RecyclerView second = (RecyclerView) member.findViewById(R.id.recyclerView);
        assertEquals(1, second.getAdapter().getItemCount());
        // Rebinding the expanded row to the second member must hide the nested list and empty its
        // adapter.
        rebind(rows, member, 1);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(0, second.getAdapter().getItemCount());
    }

    @Test
    public void t3MemberDetailShowsTheirOrdersAndMyCommission() {
        signIn(TOKEN);
        TeamManageDetailActivity detail = start(TeamManageDetailActivity.class, new Intent().putExtra("id", "2"));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 1);
        View order = row(rows, 0);
        assertEquals("NV202405160504", text(order, R.id.order_id));
        // Commission is total times rate: 129.00 × 10% = 12.90.
        assertEquals("129.00", text(order, R.id.tv_total_money));
        assertEquals("10%", text(order, R.id.tv_rate));
        assertEquals("12.90", text(order, R.id.tv_commission));
        assertEquals("已结算", text(order, R.id.tv_status));
    }

    @Test
    public void teamIsTheUsersWhoBoundMyInviteCode() throws Exception {
        // Same setup as above: a new account joins TOKEN's team by binding NV1001.
        post("/api/Login/bindcode", "token", newUser("13700000008"), "code", "NV1001");
        signIn(TOKEN);
        TeamManageActivity team = start(TeamManageActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) team.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        // The new member has placed no orders.
        assertEquals("下单次数:0", text(row(rows, 1), R.id.tv_total_order));
    }

    /**
     * setup takes the screen through create, start and resume, so views are ready and first
     * requests are sent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks id (0: none) and sets up the activity that this starts. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, int id) {
        // id 0 skips the tap for screens that start the next one on their own.
        if (id != 0) {
            click(from, id);
        }
        // Builds the started screen from its own intent, so its extras arrive as the app sent
        // them.
        Intent next = waitForStarted(from);
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike click, this taps a view inside a given root, such as a list row or the personal page.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main-looper work the tap posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another code than the one sent. */
    private static String wrong(String sent) {
        // Always differs from sent: 000000 gives 111111, and a sent 482913 gives 000000.
        return sent.equals("000000") ? "111111" : "000000";
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView by id; a missing id or a null root throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // Counts the laid-out child views, not the adapter's items, and gives 0 before an adapter
        // is set.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for a position that is not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A new account, registered and logged in through the sign-in endpoints; returns its token. */
    private static String newUser(String phone) throws Exception {
        // Each step reads the latest code for the phone again, so the register and login codes
        // both match what the server last sent.
        post("/api/login/getsms", "phone", phone);
        post("/api/Login/register", "phone", phone, "code", BackendServer.lastSmsCode(phone));
        String reply = post("/api/Login/phonelogin", "phone", phone, "code", BackendServer.lastSmsCode(phone));
        // The token sits at data.token in the phone-login reply.
        return new JSONObject(reply).getJSONObject("data").getString("token");
    }

    /** Posts a form to the backend replacement directly and returns the reply. */
    private static String post(String path, String... keysAndValues) {
        // keysAndValues must alternate key and value; an odd count throws before any request is
        // sent.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            // A new client is built for each call and the whole reply body is returned as a
            // string.
            return new OkHttpClient().newCall(new Request.Builder().url(Declare.ServerletUrl + path)
                    .post(form.build()).build()).execute().body().string();
        } catch (Exception e) {
            // Any network or reply failure becomes an AssertionError, so the test fails at the
            // call.
            throw new AssertionError(e);
        }
    }
}
