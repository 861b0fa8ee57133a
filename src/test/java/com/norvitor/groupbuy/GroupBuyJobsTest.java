/*
 * Exercises the group-buy screens against the test backend. join places orders through the
 * assemble endpoints, and pays for them with the balance when a password is given. Screens are
 * then built with Robolectric and read through page, row and assertRow, or through detail for the
 * group detail screen. Pages that have no activity of their own are shown in host. Several tests
 * destroy a screen while its requests are outstanding and then let the replies be handled, to
 * check that late replies to a closed screen crash nothing.
 */
package com.norvitor.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.GroupBuyActivity;
import com.norvitor.ui.activity.GroupBuyDetailActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.MyGroupBuyOrderListActivity;
import com.norvitor.ui.activity.OrderDetailActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.activity.ShareActivity;
import com.norvitor.ui.fragment.BrandBuyFragment;
import com.norvitor.ui.fragment.SecondKillFragment;
import com.norvitor.ui.tools.Tools;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/**
 * G1, G5, G6 and G7: group-buy goods, my group-buy orders with paying one, the detail with its
 * invite, and cancelling; then each state of a group buy as its list rows and detail show it.
 * Group-buy orders are placed through the same endpoints that the goods screens call.
 */
public class GroupBuyJobsTest extends AppTestCase {

    /**
     * Token of the second seeded user, who joins promo A1 in groupBuyStatesInListAndDetail so that
     * a group of two can fill.
     */
    private static final String TOKEN2 = "seed-token-2";

    @Test
    public void browseGroupBuyGoods() throws Exception {
        // A paid order gives the first goods the single member that 1人已团 counts.
        join(TOKEN, "A1", "31", "801", "123456");
        Activity screen = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.goods_name).length() > 0);
        // The first goods fills the header card; its one paid member counts.
        assertEquals("丝绒哑光口红", text(screen, R.id.goods_name));
        assertEquals("1人已团", text(screen, R.id.buy_num));
        assertEquals("￥89.00", text(screen, R.id.tv_org_price));
        assertEquals("2人团", text(screen, R.id.tv_group_num));
        assertEquals("￥69.00", text(screen, R.id.tv_group_price));
        // row binds the second item straight from the adapter, so its views are read without
        // scrolling the list.
        View second = row(screen.findViewById(R.id.goodslist_recyclerview), 1);
        assertEquals("3人团", ((TextView) second.findViewById(R.id.tv_group_num)).getText().toString());

        click(screen, R.id.ll_top_view);
        Intent next = waitForStarted(screen);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        assertEquals("groupbuy", next.getStringExtra("type"));
        // The clicked view comes from row(), not from the list, yet its click still starts the
        // detail with the second goods' id, 6.
        second.findViewById(R.id.ll_item).performClick();
        assertEquals("6", waitForStarted(screen).getStringExtra("id"));
    }

    @Test
    public void payPendingGroupBuyOrder() throws Exception {
        signIn(TOKEN);
        // Stores a balance of 673.3 in the app's info, more than the 77.00 due.
        Tools.putInfo(context, "balance", "673.3");
        // No password is passed, so the order stays unpaid and its row shows 待付款.
        String order = join(TOKEN, "A1", "31", "801", null);
        FragmentActivity list = Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get();
        // page(list, 1) waits until the list on show holds exactly one row.
        View row = row(page(list, 1), 0);
        assertRow(row, "待付款", R.id.text_pay_now);
        row.findViewById(R.id.text_pay_now).performClick();
        Intent pay = waitForStarted(list);
        assertEquals(order, pay.getStringExtra("orderId"));
        assertEquals("groupbuy", pay.getStringExtra("type"));
        // 69.00 and 8.00 freight.
        assertEquals(77.0, pay.getDoubleExtra("totalPrice", 0), 0.001);

        Activity payScreen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        // The payment method is chosen only after ispay reads 1 in the stored info.
        waitFor(() -> Integer.valueOf(1).equals(Tools.getInfo(context, "ispay", 0)));
        click(payScreen, R.id.rl_balance_pay);
        click(payScreen, R.id.btn_submit);
        waitFor(() -> shadowOf(payScreen.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(payScreen.getApplication()).getLatestPopupWindow();
        ((TextView) window.getContentView().findViewById(R.id.pop_pay_pwd)).setText("123456");
        Intent back = waitForStarted(payScreen);
        waitForToast("支付成功");
        assertEquals(MyGroupBuyOrderListActivity.class.getName(), back.getComponent().getClassName());
        // The returned intent carries location 2, and the list built from it below shows the 待成团
        // page.
        assertEquals(2, back.getIntExtra("location", 0));

        // Paid, the order waits for a second member on the "待成团" page.
        FragmentActivity after = Robolectric.buildActivity(MyGroupBuyOrderListActivity.class, back).setup().get();
        assertRow(row(page(after, 1), 0), "待成团", R.id.invite_group_buy);
    }

    @Test
    public void groupDetailAndInviteFriends() throws Exception {
        signIn(TOKEN);
        String order = join(TOKEN, "A2", "61", "801", "123456");
        FragmentActivity list = Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get();
        // The paid order waits alone in its group, so its row offers the invite button.
        row(page(list, 1), 0).findViewById(R.id.invite_group_buy).performClick();
        Intent open = waitForStarted(list);
        assertEquals(order, open.getStringExtra("orderId"));

        Activity detail = detail(open);
        assertEquals("麦饭石不粘炒锅", text(detail, R.id.text_goods_name));
        assertEquals("邀请好友参团", text(detail, R.id.tv_more_group_buy));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_remain_time).getVisibility());
        // A group opened moments ago shows 23 or 24 hours left, depending on the seconds already
        // passed.
        assertTrue(text(detail, R.id.hours_tv).matches("2[34]"));
        click(detail, R.id.tv_more_group_buy);
        Intent share = waitForStarted(detail);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(order, share.getStringExtra("id"));
        assertEquals("groupbuy", share.getStringExtra("type"));

        Activity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals("邀请好友参团", text(shareScreen, R.id.title));
        assertEquals("麦饭石不粘炒锅", text(shareScreen, R.id.tv_name));
        assertEquals("￥169.0", text(shareScreen, R.id.tv_price));
        click(shareScreen, R.id.tv_wechat);
        // The test device has no WeChat installed, so the share is refused with a toast.
        waitForToast("请先安装微信");
    }

    @Test
    public void cancelPaidGroupBuyOrderFromOrderDetail() throws Exception {
        signIn(TOKEN);
        join(TOKEN, "A1", "31", "801", "123456");
        // The order detail takes the ordernumber from the server's my-group-buy list (type 0,
        // first entry), not the id that join returns.
        String number = post("/api/Assemble/myassemble", "token", TOKEN, "type", "0").getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("ordernumber");
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("orderId", number);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The cancel button is awaited, because it is not visible right after setup.
        waitFor(() -> detail.findViewById(R.id.text_cancel_order).getVisibility() == View.VISIBLE);
        click(detail, R.id.text_cancel_order);
        waitForToast("订单已取消，款项已退回余额");

        FragmentActivity list = Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get();
        // The cancelled order is listed as 已失效 and keeps only the group-detail button.
        assertRow(row(page(list, 1), 0), "已失效", R.id.group_buy_detail);
    }

    @Test
    public void brandBuyReportsAnUnreachableServer() {
        // Every request fails while the server is down.
        BackendServer.down(true);
        host(new BrandBuyFragment());
        waitForToast("网络请求失败，请稍后重试");
    }

    @Test
    public void groupBuyStatesInListAndDetail() throws Exception {
        signIn(TOKEN);
        // User 1 places three orders in turn: an unpaid A1 order, a paid order that waits alone in
        // A2, and a paid A1 order.
        join(TOKEN, "A1", "31", "801", null);
        String waiting = join(TOKEN, "A2", "61", "801", "123456");
        String complete = join(TOKEN, "A1", "32", "801", "123456");
        post("/api/login/getsms", "phone", "13800000002");
        // User 2 sets a pay password with the SMS code the backend recorded, so that join can pay
        // for them.
        post("/api/Paypass/setpaypass", "token", TOKEN2, "pass", "654321", "code", BackendServer.lastSmsCode("13800000002"));
        // User 2's paid A1 order fills a group of two, which shows as 拼团成功 for complete.
        join(TOKEN2, "A1", "33", "803", "654321");

        FragmentActivity list = Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get();
        // Newest first: complete, then waiting, then the unpaid order.
        RecyclerView rows = page(list, 3);
        assertRow(row(rows, 0), "拼团成功", R.id.group_buy_detail);
        assertRow(row(rows, 1), "待成团", R.id.invite_group_buy);
        assertRow(row(rows, 2), "待付款", R.id.text_pay_now);

        Activity done = detail(new Intent().putExtra("orderId", complete));
        assertEquals("拼团成功", text(done, R.id.tv_status));
        assertEquals(View.GONE, done.findViewById(R.id.tv_failure).getVisibility());
        assertEquals("查看更多拼团", text(done, R.id.tv_more_group_buy));
        click(done, R.id.tv_more_group_buy);
        Intent more = waitForStarted(done);
        assertEquals(MainActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("groupbuy", more.getStringExtra("type"));
        Activity main = Robolectric.buildActivity(MainActivity.class, more).setup().get();
        // Opened with type groupbuy, the main screen goes straight on to the group-buy goods
        // screen.
        assertEquals(GroupBuyActivity.class.getName(), waitForStarted(main).getComponent().getClassName());

        // A day on, the open group has failed and the unpaid order has lapsed; the full group stays.
        BackendServer.passTime(86400);
        // The list is built anew, so that it reads the states after the time jump.
        rows = page(Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get(), 3);
        assertRow(row(rows, 0), "拼团成功", R.id.group_buy_detail);
        assertRow(row(rows, 1), "已失效", R.id.group_buy_detail);
        assertRow(row(rows, 2), "已失效", R.id.group_buy_detail);
        Activity failed = detail(new Intent().putExtra("orderId", waiting));
        // The open group that never filled now shows as failed, with its failure notice visible.
        assertEquals("拼团失败", text(failed, R.id.tv_status));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_failure).getVisibility());
    }

    @Test
    public void moreGroupBuysBeforeTheDetailLoads() {
        signIn(TOKEN);
        BackendServer.down(true);
        // With the server down the detail never loads, yet its more button still opens the main
        // screen in group-buy mode.
        Activity screen = Robolectric.buildActivity(GroupBuyDetailActivity.class, new Intent().putExtra("orderId", "1"))
                .setup().get();
        waitForIdle();
        click(screen, R.id.tv_more_group_buy);
        Intent more = waitForStarted(screen);
        assertEquals(MainActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("groupbuy", more.getStringExtra("type"));
    }

    @Test
    public void detailLeftBeforeItsReplyComesStaysClosed() throws Exception {
        signIn(TOKEN);
        String id = join(TOKEN, "A1", "31", "801", "123456");
        // The detail is built and destroyed inside whileRepliesWait, before its reply is handled;
        // the waitForIdle after it lets the late reply arrive.
        whileRepliesWait(() -> Robolectric.buildActivity(GroupBuyDetailActivity.class, new Intent().putExtra("orderId", id))
                .setup().pause().stop().destroy());
        waitForIdle();
    }

    @Test
    public void brandBuyCountsDownTheTimeLeft() throws Exception {
        // Seconds left as the server reports them, reduced modulo 86400 for comparison with the
        // shown clock.
        int left = post("/api/Brandbuy/index").getJSONObject("data").getInt("yutime") % 86400;
        ActivityController<FragmentActivity> host = host(new BrandBuyFragment());
        Activity screen = host.get();
        waitFor(() -> text(screen, R.id.tv_end_time).startsWith("距结束 "));
        // substring(4) drops the three characters 距结束 and the space after them, then the rest is
        // split as hh:mm:ss.
        String[] hms = text(screen, R.id.tv_end_time).substring(4).split(":");
        // For 05:30:10 this gives 5*3600 + 30*60 + 10 = 19810. Adding 86400 before the modulo
        // below keeps a wrap across midnight small: left 2 with 23:59:58 shown gives (2 - 86398 +
        // 86400) % 86400 = 4.
        int shown = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        // The seconds left within the day, a tick or a few behind the reply.
        assertTrue(shown + " of " + left, (left - shown + 86400) % 86400 < 10);
        host.pause().stop().destroy();
    }

    @Test
    public void leavingBeforeTheRepliesCrashesNothing() throws Exception {
        signIn(TOKEN);
        join(TOKEN, "A1", "31", "801", null);
        ActivityController<GroupBuyActivity> goods = Robolectric.buildActivity(GroupBuyActivity.class).setup();
        ActivityController<MyGroupBuyOrderListActivity> orders =
                Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup();
        RecyclerView rows = page(orders.get(), 1);
        waitForIdle();
        // Each screen asks again, or opens and asks, and is gone before the reply is handled.
        refresh(goods.get().findViewById(R.id.refreshlayout));
        // The order page's list sits directly inside its refresh layout, so the parent is what
        // gets refreshed.
        refresh((View) rows.getParent());
        goods.pause().stop().destroy();
        orders.pause().stop().destroy();
        // Each page is destroyed right after it is shown, before its first reply is handled.
        host(new SecondKillFragment()).pause().stop().destroy();
        host(new BrandBuyFragment()).pause().stop().destroy();
        waitForIdle();
    }

    @Test
    public void refreshedOrderListScrollsWhileTheReplyIsOnItsWay() throws Exception {
        signIn(TOKEN);
        join(TOKEN, "A1", "31", "801", null);
        join(TOKEN, "A2", "61", "801", null);
        join(TOKEN, "A1", "32", "801", null);
        RecyclerView rows = page(Robolectric.buildActivity(MyGroupBuyOrderListActivity.class).setup().get(), 3);
        // A fixed small size gives the list real bounds, so scrollBy has something to move.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 200);
        refresh((View) rows.getParent());
        // Scrolls far past the end while the refresh reply is still on its way.
        rows.scrollBy(0, 2000);
        // The list must settle back at three rows once the reply lands.
        page((FragmentActivity) rows.getContext(), 3);
    }

    /** Shows a page that has no screen of its own in a bare activity, as a pager shows its page on screen. */
    private static ActivityController<FragmentActivity> host(Fragment page) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Marks the page as the one on show; page() picks pages by this hint.
        page.setUserVisibleHint(true);
        // commitNow builds the page's view before host returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    /** Places a group-buy order as the goods screens do; pays it with the balance when pass is given. */
    private static String join(String token, String promo, String sku, String address, String pass) throws Exception {
        // The first step is a pre-order for one unit of the sku, whose id comes back under order.
        String pre = post("/api/Assemble/assembleconfirm", "token", token, "id", promo, "sku", sku, "number", "1")
                .getString("order");
        // The pre-order becomes an order at the given address, and this order id is what join
        // returns.
        String id = post("/api/Assemble/assembleorder", "token", token, "id", pre, "addressid", address).getString("id");
        if (pass != null) {
            // Payment must answer code 1, or the test fails here.
            assertEquals("1", post("/api/Order/paybalance", "token", token, "id", id, "pass", pass).getString("code"));
        }
        return id;
    }

    private static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // Fields are read as name and value pairs in turn, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        // The backend's base address comes from the norvitor.server system property.
        Request request = new Request.Builder().url(System.getProperty("norvitor.server") + path).post(body.build()).build();
        // A blocking call; try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The list of the page on show, once it holds this many rows. */
    private static RecyclerView page(FragmentActivity screen, int rows) {
        // A one-element array lets the lambda hand back the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Only a page marked as shown that has a built view counts; if several do, the
                // last one listed wins.
                if (f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list_recyclerview);
                }
            }
            // The count must match exactly, so a list holding more rows also keeps the wait going.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** One row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder bound by the adapter, so the row exists even where the list has laid out
        // nothing; it is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row shows this state and, of the pay, invite and group-detail buttons, only this one. */
    private static void assertRow(View row, String state, int button) {
        assertEquals(state, ((TextView) row.findViewById(R.id.text_order_state)).getText().toString());
        for (int id : new int[]{R.id.text_pay_now, R.id.invite_group_buy, R.id.group_buy_detail}) {
            // The given button must be VISIBLE, and the other two must be GONE, not merely
            // INVISIBLE.
            assertEquals(id == button ? View.VISIBLE : View.GONE, row.findViewById(id).getVisibility());
        }
    }

    private static Activity detail(Intent intent) {
        Activity screen = Robolectric.buildActivity(GroupBuyDetailActivity.class, intent).setup().get();
        // The goods name fills only once the detail's reply has been shown.
        waitFor(() -> text(screen, R.id.text_goods_name).length() > 0);
        return screen;
    }
}
