/*
 * Robolectric tests that drive the order screens against a local backend whose base URL is the
 * "norvitor.server" system property, checking list rows, detail pages, cancelling, confirming
 * receipt, paying, appraising and exchange requests, and the toasts shown on refusal or network
 * failure. Each screen is opened through open(), which signs in with TOKEN, sets the activity up
 * and records its controller in screens, and destroyScreens tears all of them down after every
 * test. Small view helpers read the row texts, button visibilities and pictures of the tab on
 * screen. The post helper calls the backend directly with OkHttp, both to build orders a test
 * needs and to check what the screens stored. BackendServer.ship and BackendServer.down change
 * server state in the middle of a test.
 */
package com.norvitor.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.AddressListActivity;
import com.norvitor.ui.activity.AfterSaleOrderDetailActivity;
import com.norvitor.ui.activity.ApplyChangeActivity;
import com.norvitor.ui.activity.GoodsAttrActivity;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.MyAfterSaleOrderListActivity;
import com.norvitor.ui.activity.MyOrderListActivity;
import com.norvitor.ui.activity.OrderAppraiseActivity;
import com.norvitor.ui.activity.OrderDetailActivity;
import com.norvitor.ui.activity.OrderLogisticActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.inf.model.OrderAppraiseBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Jobs O1-O10 (my orders, detail, cancel, confirm receipt, logistics, pay, appraise, exchange,
 * after-sale, urge) and their rules, on the seed orders of user 1: 505 to pay, 501 to ship,
 * 502 to receive, 506 cancelled, 503 to appraise, 507 done (with after-sale 541).
 */
public class OrderJobsTest extends AppTestCase {

    /**
     * Controllers in the order they were opened, so tests can reach the first screen with get(0)
     * or remove(0); a controller taken out of this list is no longer torn down by destroyScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys every screen, so no order page stays registered on EventBus and no countdown runs on. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : screens) {
            // A screen that a test left paused and stopped must be started and resumed again
            // first, so that this pause() acts on a resumed controller.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must name the requested class, so passing an intent caught from a started
        // activity also checks that the expected screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Signing in before the build means the screen's first requests, sent during setup,
        // already go out as user 1.
        signIn(TOKEN);
        // setup() runs the activity through create, start and resume, so its first load has been
        // requested when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** MyOrderListActivity as the personal centre opens it. */
    private MyOrderListActivity orders(int location) {
        // The location extra chooses the starting tab; in these tests 0 shows all orders, 1 the
        // to-pay order, 2 the to-ship one, 3 the to-receive one and 4 the to-appraise ones.
        return open(MyOrderListActivity.class, new Intent(context, MyOrderListActivity.class).putExtra("location", location));
    }

    private OrderDetailActivity detail(String ordernumber) {
        OrderDetailActivity a = open(OrderDetailActivity.class,
                new Intent(context, OrderDetailActivity.class).putExtra("orderId", ordernumber));
        // The order number shown on the page is the sign that the detail reply has arrived;
        // without this wait, callers would read the empty layout.
        waitFor(() -> text(a, R.id.order_id).equals(ordernumber));
        return a;
    }

    /** The order rows of the tab on screen. */
    private static List<View> rows(MyOrderListActivity list, int count) {
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Asks the adapter for the fragment at the current page and takes its view, so this only
        // works while that fragment is the one laid out on screen.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Hands the tab's list to the RecyclerView overload together with the expected count; 0 is
        // used after an order has left a tab, for example after a cancel.
        return rows((RecyclerView) page.findViewById(R.id.list_recyclerview), count);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Idling the main looper lets the work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the buttons that an order row shows. */
    private static String buttons(View row) {
        StringBuilder s = new StringBuilder();
        // The output follows this fixed id order, not the layout order, and uses the texts the row
        // shows; for example the to-ship row gives "催单,取消订单".
        for (int id : new int[]{R.id.text_urgeorder, R.id.text_cancel_order, R.id.text_check_logistic,
                R.id.text_confirm_receive, R.id.text_appraise, R.id.text_pay_now}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                // A comma goes in front of every button after the first, so a row with no visible
                // buttons gives an empty string, as the cancelled row does in the all-orders tab.
                s.append(s.length() > 0 ? "," : "").append(text(row, id));
            }
        }
        return s.toString();
    }

    /** The first view under root that shows this text. */
    private static View find(View root, String text) {
        // Depth-first and pre-order: a parent is tested before its children, and the first match
        // found wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // Views that are not ViewGroups have no children, so the loop does not run for them and
        // the search ends with null; callers that click the result need the text to be present.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Picks one picture through the photo grid's add cell, the pop-up's album row and the picker. */
    private byte[] pickPicture(Activity screen, RecyclerView grid) throws Exception {
        // The grid starts with one cell, the add cell, so that cell is taken from a list of
        // exactly one row.
        tap(rows(grid, 1).get(0), R.id.grid_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The album row has to start a content-picking intent; this test does not go through a
        // camera path.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The content depends on the screen, for example "picture of OrderAppraiseActivity", so
        // later byte comparisons also show which screen uploaded the file.
        byte[] bytes = ("picture of " + screen.getClass().getSimpleName()).getBytes("UTF-8");
        File file = new File(context.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Hands the picker's result back as a file Uri to the same intent that the screen started
        // for a result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After a picture is added, the grid must have two cells.
        rows(grid, 2);
        return bytes;
    }

    /** The goods line's texts take the row's width beside the picture. */
    private static void assertGoodsLineShown(View goods) {
        // In a 480-pixel row, for example, the name view must be wider than 240 pixels, so a
        // layout that squeezes the goods text beside the picture fails.
        assertTrue(goods.findViewById(R.id.text_goods_name).getWidth() > goods.getWidth() / 2);
    }

    private static void type(EditText edit, String s) {
        // The field takes focus before its text changes, and idling afterwards runs the work
        // posted by the change, such as counter updates or limit toasts.
        edit.requestFocus();
        edit.setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void o1AllOrdersTabShowsEveryStateWithItsButtons() {
        // All six seed orders appear in the all-orders tab.
        List<View> rows = rows(orders(0), 6);
        StringBuilder all = new StringBuilder();
        for (View row : rows) {
            assertGoodsLineShown(((RecyclerView) row.findViewById(R.id.goods_list_recyclerview)).getChildAt(0));
            all.append(text(row, R.id.text_order_state)).append(':').append(buttons(row)).append('\n');
        }
        // Expected rows are newest order first (507, 506, 505, 503, 502, 501), each with its state
        // text, a colon and its visible buttons.
        assertEquals("已完成:查看物流,追加评论\n已取消:\n待付款:取消订单,立即付款\n待评价:查看物流,评价\n"
                + "待收货:查看物流,确认收货\n待发货:催单,取消订单\n", all.toString());
        assertEquals("订单号:NV202405080507", text(rows.get(0), R.id.order_id));
        assertEquals("共1件商品  合计:", text(rows.get(0), R.id.tv_total_num));
        assertEquals("￥168.00", text(rows.get(0), R.id.tv_total_money));
    }

    @Test
    public void o2RowOpensOrderDetail() {
        MyOrderListActivity list = orders(3);
        // The to-receive tab holds only order 502, so its single row is tapped.
        tap(rows(list, 1).get(0), R.id.ll_item);
        Intent next = waitForStarted(list);
        // The detail screen gets the full order number under "orderId", whereas the pay screen in
        // o6 gets the plain id.
        assertEquals("NV202405140502", next.getStringExtra("orderId"));
        OrderDetailActivity a = open(OrderDetailActivity.class, next);
        waitFor(() -> text(a, R.id.tv_status).equals("待收货"));
        assertEquals("林一", text(a, R.id.name));
        assertEquals("浙江省杭州市西湖区文三路100号3幢502", text(a, R.id.address));
        assertEquals("159.80", text(a, R.id.tv_actual_price));
        assertEquals("2024-05-14 16:00:00", text(a, R.id.tv_delivery_time));
        View goods = rows((RecyclerView) a.findViewById(R.id.goods_recyclerview), 1).get(0);
        assertEquals("每日坚果混合装", text(goods, R.id.text_goods_name));
        assertGoodsLineShown(goods);
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_confirm_receive).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.text_cancel_order).getVisibility());
        // The freight is checked on the to-pay order 505, which this detail() call opens on its
        // own page.
        assertEquals("¥8.00", text(detail("NV202405200505"), R.id.tv_freight));
    }

    @Test
    public void o3CancelActsOnceFromTheTabOnScreen() throws Exception {
        // The "to ship" page stays registered after the user taps over to "to pay"; only the page on screen acts.
        MyOrderListActivity list = orders(2);
        // Loading the to-ship rows first keeps that page alive and registered while the user
        // changes to the to-pay tab.
        rows(list, 1);
        find(list.findViewById(R.id.tab_layout), "待付款").performClick();
        tap(rows(list, 1).get(0), R.id.text_cancel_order);
        waitForToast("订单已取消");
        // After the cancel, the to-pay tab must be empty.
        rows(list, 0);
        // Running all pending work before counting means a second reaction from the hidden to-ship
        // page would already have shown its toast.
        waitForIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // In the all-orders list, index 2 is order 505, so this shows the cancel reached the
        // server.
        assertEquals("已取消", text(rows(orders(0), 6).get(2), R.id.text_order_state));
    }

    @Test
    public void cancelActsOnceWhenAnotherOrderListIsOpenBehind() {
        // An earlier list stays open behind the one on screen, as when a detail's pay screen goes back to a new list.
        rows(orders(1), 1);
        // The first list moves to the background, but it is neither finished nor destroyed.
        screens.get(0).pause().stop();
        tap(rows(orders(1), 1).get(0), R.id.text_cancel_order);
        waitForIdle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Brings the first list back to resumed, so the teardown in destroyScreens can pause it as
        // usual.
        screens.get(0).start().resume();
    }

    @Test
    public void leavingBeforeACancelIsAnsweredCrashesNothing() {
        View row = rows(orders(1), 1).get(0);
        // The reply comes after the list is gone: it neither reloads the page nor shows a toast.
        whileRepliesWait(() -> {
            tap(row, R.id.text_cancel_order);
            // The list is removed from screens before it is destroyed, so destroyScreens does not
            // destroy it a second time.
            screens.remove(0).pause().stop().destroy();
        });
        // The test passes if the late reply is handled without an exception.
        waitForIdle();
    }

    @Test
    public void o4ConfirmReceiptFromToReceiveTab() {
        MyOrderListActivity list = orders(3);
        tap(rows(list, 1).get(0), R.id.text_confirm_receive);
        waitForToast("确认收货成功");
        // Order 502 has left the to-receive tab.
        rows(list, 0);
        // The to-appraise tab now has two rows, 503 first as the newer order and 502 second.
        assertEquals("订单号:NV202405140502", text(rows(orders(4), 2).get(1), R.id.order_id));
    }

    @Test
    public void o5LogisticsShowsCarrierNumberAndTimeline() {
        MyOrderListActivity list = orders(3);
        tap(rows(list, 1).get(0), R.id.text_check_logistic);
        OrderLogisticActivity a = open(OrderLogisticActivity.class, waitForStarted(list));
        waitFor(() -> text(a, R.id.text_company).equals("顺丰速运"));
        assertEquals("运单编号：SF1400000502", text(a, R.id.text_logistic_id));
        // The tracking timeline must show two entries.
        rows((RecyclerView) a.findViewById(R.id.rv_logistic), 2);
    }

    @Test
    public void o6PayNowOpensPaymentAndClosesTheList() {
        MyOrderListActivity list = orders(1);
        tap(rows(list, 1).get(0), R.id.text_pay_now);
        Intent pay = waitForStarted(list);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // Extras carry the plain id 505, the total 97.0 and "normal" as the type.
        assertEquals("505", pay.getStringExtra("orderId"));
        assertEquals(97.0, pay.getDoubleExtra("totalPrice", 0), 0);
        assertEquals("normal", pay.getStringExtra("type"));
        // Opening payment finishes the list, so going back from payment does not return to this
        // list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void o7AppraiseWithStarsTextAndPicture() throws Exception {
        MyOrderListActivity list = orders(4);
        tap(rows(list, 1).get(0), R.id.text_appraise);
        OrderAppraiseActivity a = open(OrderAppraiseActivity.class, waitForStarted(list));
        View row = rows((RecyclerView) a.findViewById(R.id.recyclerView), 1).get(0);
        assertEquals("软毛护龈牙刷 4支装", text(row, R.id.goods_name));
        View stars = row.findViewById(R.id.starbar_goods);
        // A single ACTION_DOWN at half the bar's width, with no ACTION_UP, is enough to set the
        // middle rating, which the label then shows.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                stars.getWidth() / 2f, 1, 0));
        assertEquals("一般", text(row, R.id.tv_status_goods));
        type((EditText) row.findViewById(R.id.edit_content), "刷毛很软，包装完好。");
        byte[] picture = pickPicture(a, (RecyclerView) row.findViewById(R.id.album_rv));
        waitForIdle();
        click(a, R.id.tv_submit);
        waitForToast("评价成功");
        // The reply shows its toast before it finishes the screen.
        waitForIdle();
        assertTrue(a.isFinishing());

        GoodsDetailActivity goods = open(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("id", "7").putExtra("type", "normal"));
        waitFor(() -> text(goods, R.id.total_comments).equals("评价(1)"));
        assertEquals("刷毛很软，包装完好。", text(goods, R.id.comment_content));
        // The stored appraisal holds the uploaded path, and the server serves the picture there.
        OkHttpClient http = new OkHttpClient();
        // The same server the app talks to, reached without the app, to check what was stored.
        String base = System.getProperty("norvitor.server");
        JSONObject reply = new JSONObject(http.newCall(new Request.Builder().url(base + "/api/goods/dateils")
                .post(new FormBody.Builder().add("token", TOKEN).add("id", "7").build()).build()).execute().body().string());
        // The newest appraisal comes first, and its img holds a path relative to the server base.
        String img = reply.getJSONObject("data").getJSONArray("evaluate").getJSONObject(0).getString("img");
        // The downloaded file must match the bytes pickPicture wrote, byte for byte.
        assertArrayEquals(picture, http.newCall(new Request.Builder().url(base + img).build()).execute().body().bytes());
    }

    @Test
    public void o8ApplyExchangeWithSkuAddressAndPicture() throws Exception {
        OrderDetailActivity order = detail("NV202405140502");
        // The exchange starts from the goods row of the to-receive detail.
        tap(rows((RecyclerView) order.findViewById(R.id.goods_recyclerview), 1).get(0), R.id.tv_change);
        ApplyChangeActivity a = open(ApplyChangeActivity.class, waitForStarted(order));
        waitFor(() -> text(a, R.id.text_goods_name).equals("每日坚果混合装") && text(a, R.id.name).equals("林一"));
        // The SKU row acts only once the goods detail, a second reply, has come.
        waitForIdle();

        click(a, R.id.rl_select_sku);
        ShadowActivity.IntentForResult sku = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built as a separate activity from the intent that the exchange screen
        // started for a result.
        GoodsAttrActivity attr = open(GoodsAttrActivity.class, sku.intent);
        find(attr.getWindow().getDecorView(), "375g(15包)").performClick();
        find(attr.getWindow().getDecorView(), "原味").performClick();
        // The SKU text leaves its placeholder only once both attributes are chosen.
        waitFor(() -> !text(attr, R.id.tv_sku).equals("请选择规格"));
        click(attr, R.id.sure);
        // Results do not travel between separately built activities, so the picker's result code
        // and intent are handed back by hand.
        shadowOf(a).receiveResult(sku.intent, shadowOf(attr).getResultCode(), shadowOf(attr).getResultIntent());
        String chosen = text(attr, R.id.tv_sku);
        assertEquals(chosen, text(a, R.id.tv_sku));

        click(a, R.id.rl_select_address);
        ShadowActivity.IntentForResult pickAddress = shadowOf(a).getNextStartedActivityForResult();
        AddressListActivity addresses = open(AddressListActivity.class, pickAddress.intent);
        // The second saved address is clicked, which sets a result on the address list; that
        // result is then handed back the same way.
        rows((RecyclerView) addresses.findViewById(R.id.recyclerView), 2).get(1).performClick();
        shadowOf(a).receiveResult(pickAddress.intent, shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertEquals("浙江省杭州市余杭区文一西路998号", text(a, R.id.address));

        type((EditText) a.findViewById(R.id.edit_remark), "想换成小包装。");
        pickPicture(a, (RecyclerView) a.findViewById(R.id.album_rv));
        click(a, R.id.tv_submit);
        waitForToast("申请已提交，请等待审核");
        MyAfterSaleOrderListActivity afterSales = open(MyAfterSaleOrderListActivity.class, waitForStarted(a));
        // The new request appears first in the after-sale list, ahead of the seed request 541.
        View row = rows((RecyclerView) afterSales.findViewById(R.id.recyclerView), 2).get(0);
        assertEquals("每日坚果混合装", text(row, R.id.text_goods_name));
        assertEquals("未处理", text(row, R.id.tv_status));
        // The chosen SKU is stored with the request.
        OkHttpClient http = new OkHttpClient();
        String base = System.getProperty("norvitor.server");
        // The first entry of the after-sale index is the request just made; its id is used to
        // fetch the stored details.
        String id = new JSONObject(http.newCall(new Request.Builder().url(base + "/api/Aftersale/index")
                .post(new FormBody.Builder().add("token", TOKEN).build()).build()).execute().body().string())
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
        JSONObject stored = new JSONObject(http.newCall(new Request.Builder().url(base + "/api/Aftersale/dateils")
                .post(new FormBody.Builder().add("token", TOKEN).add("id", id).build()).build()).execute().body().string());
        assertEquals(chosen, stored.getJSONObject("data").getJSONObject("list").getString("sku"));
    }

    @Test
    public void o9AfterSaleListOpensItsDetail() {
        MyAfterSaleOrderListActivity list = open(MyAfterSaleOrderListActivity.class,
                new Intent(context, MyAfterSaleOrderListActivity.class));
        // Only the seed after-sale request 541 exists for user 1 at this point.
        View row = rows((RecyclerView) list.findViewById(R.id.recyclerView), 1).get(0);
        assertEquals("售后完成", text(row, R.id.tv_status));
        tap(row, R.id.text_check_detail);
        AfterSaleOrderDetailActivity a = open(AfterSaleOrderDetailActivity.class, waitForStarted(list));
        waitFor(() -> text(a, R.id.tv_status).equals("售后完成"));
        assertEquals("烟酰胺焕亮精华液", text(a, R.id.text_goods_name));
        assertEquals("瓶口漏液，申请换一瓶新的。", text(a, R.id.tv_content));
    }

    @Test
    public void o10UrgeOnToShipRowSendsNothing() {
        MyOrderListActivity list = orders(2);
        View row = rows(list, 1).get(0);
        assertEquals("催单,取消订单", buttons(row));
        tap(row, R.id.text_urgeorder);
        // Urging starts no screen and shows no toast.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // The reloaded row still shows the to-ship state, so the tap did not change the order.
        assertEquals("待发货", text(rows(list, 1).get(0), R.id.text_order_state));
    }

    @Test
    public void anUnreachableServerIsReportedOnTheListAndTheDetail() {
        MyOrderListActivity list = orders(3);
        // The row and the detail are loaded while the server is still up; after that, only the
        // actions fail.
        View row = rows(list, 1).get(0);
        OrderDetailActivity received = detail("NV202405140502");
        BackendServer.down(true);
        tap(row, R.id.text_confirm_receive);
        waitForToast("网络请求失败，请稍后重试");
        // Clearing the shown toasts makes the next waitForToast depend on the toast that comes
        // after this point.
        ShadowToast.reset();
        click(received, R.id.text_confirm_receive);
        waitForToast("网络请求失败，请稍后重试");
        // On failure the detail stays open, whereas after a successful confirmation it finishes
        // (see cancelAndConfirmActOnlyInTheirState).
        assertFalse(received.isFinishing());
        ShadowToast.reset();
        open(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("orderId", "NV202405120501"));
        waitForToast("网络请求失败，请稍后重试");
    }

    @Test
    public void cancelAndConfirmActOnlyInTheirState() {
        // The seller ships 501 while its detail still offers cancelling: the server refuses.
        OrderDetailActivity shipped = detail("NV202405120501");
        // ship reports true for the to-ship order 501, which the detail page has already loaded.
        assertTrue(BackendServer.ship("501"));
        click(shipped, R.id.text_cancel_order);
        waitForToast("该订单不能取消");
        assertFalse(shipped.isFinishing());
        // ship reports false for 505, which is still to pay.
        assertFalse(BackendServer.ship("505"));
        // 502 is confirmed from its detail; the list still offers it, and the server refuses.
        MyOrderListActivity list = orders(3);
        // With 501 shipped, the to-receive tab has two rows, and 502, the higher id, is first.
        View row = rows(list, 2).get(0);
        OrderDetailActivity received = detail("NV202405140502");
        click(received, R.id.text_confirm_receive);
        waitForToast("确认收货成功");
        assertTrue(received.isFinishing());
        // The stale list row still offers confirming 502, and the server refuses it.
        tap(row, R.id.text_confirm_receive);
        waitForToast("订单不是待收货状态");
    }

    @Test
    public void appraisalStopsAtItsLengthLimit() {
        OrderAppraiseActivity a = open(OrderAppraiseActivity.class,
                new Intent(context, OrderAppraiseActivity.class).putExtra("ordernumber", "NV202405150503"));
        View row = rows((RecyclerView) a.findViewById(R.id.recyclerView), 1).get(0);
        EditText edit = row.findViewById(R.id.edit_content);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            s.append('好');
        }
        type(edit, s.toString());
        // The counter shows the characters left, so 500 characters leave 0.
        assertEquals("0/500", text(row, R.id.content_count));
        edit.setSelection(edit.length());
        edit.getText().insert(edit.length(), "!");
        waitForToast("输入字数已达到限制啦！");
        // The extra character is refused and the text stays exactly 500 characters long.
        assertEquals(s.toString(), edit.getText().toString());
        // After a leading space the shortened text is trimmed too, and the cursor stays inside it.
        type(edit, " " + s);
        edit.setSelection(edit.length());
        edit.getText().insert(edit.length(), "!");
        assertEquals(s.toString(), edit.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appraisalKeepsEachGoodsOwnStarsTextAndPicture() throws Exception {
        // This goes through the server to create a received order with two goods, so the appraisal
        // screen gets two rows.
        String id = twoGoodsToAppraise();
        OrderAppraiseActivity a = open(OrderAppraiseActivity.class,
                new Intent(context, OrderAppraiseActivity.class).putExtra("ordernumber", id));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // At first only the toothbrush row fits; it gets 3 stars before the lipstick row binds.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // A 300-pixel-high list shows only the first row, so the stars are set before the second
        // row is ever bound.
        layOut(rv, 0);
        View stars = rv.getChildAt(0).findViewById(R.id.starbar_goods);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                stars.getWidth() / 2f, 1, 0));
        // Laying out both rows here binds the second row after the first one's stars changed.
        List<View> rows = rows(rv, 2);
        type((EditText) rows.get(0).findViewById(R.id.edit_content), "牙刷很好用。");
        type((EditText) rows.get(1).findViewById(R.id.edit_content), "颜色很正。");
        pickPicture(a, (RecyclerView) rows.get(0).findViewById(R.id.album_rv));
        waitForIdle();
        // The second row's grid still holds only its add cell, so the picture stayed with the
        // toothbrush row.
        assertEquals(1, ((RecyclerView) rows.get(1).findViewById(R.id.album_rv)).getAdapter().getItemCount());
        // The toothbrush row scrolls away and back, and is bound again.
        rv.setItemViewCacheSize(0);
        layOut(rv, 1);
        layOut(rv, 0);
        // After rebinding, the toothbrush row still shows its picture beside the add cell.
        assertEquals(2, ((RecyclerView) rows.get(0).findViewById(R.id.album_rv)).getAdapter().getItemCount());
        Field field = OrderAppraiseActivity.class.getDeclaredField("list");
        field.setAccessible(true);
        List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> beans = (List) field.get(a);
        // The half-bar touch gave 3 stars to the toothbrush, and the lipstick keeps the default of
        // 5.
        assertEquals(3, beans.get(0).getSp());
        assertEquals(5, beans.get(1).getSp());
        click(a, R.id.tv_submit);
        waitForToast("评价成功");

        JSONObject toothbrush = firstAppraisal("7");
        assertEquals("牙刷很好用。", toothbrush.getString("center"));
        assertFalse(toothbrush.getString("img").isEmpty());
        // The lipstick appraisal keeps its own text and has an empty img, because no picture was
        // picked for it.
        assertEquals("颜色很正。", firstAppraisal("3").getString("center"));
        assertEquals("", firstAppraisal("3").getString("img"));
    }

    /** Lays the list out 300 pixels high, scrolled to this row. */
    private static void layOut(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // A fixed 480x300 layout makes the set of visible rows the same on every run.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        // The row at the top must be the requested one, so the scroll took effect before the
        // layout.
        assertEquals(position, rv.getChildAdapterPosition(rv.getChildAt(0)));
    }

    /** User 1 buys the toothbrush and (in the cart) the lipstick, pays, and receives them: the order's id. */
    private static String twoGoodsToAppraise() throws Exception {
        // Adds one toothbrush (goods 7, SKU 71) to the cart; the lipstick is already there.
        post("/api/Goodapi/addcart", "id", "7", "sku", "71", "number", "1");
        JSONArray cart = post("/api/Cart/index").getJSONObject("data").getJSONArray("list");
        // The ids of the first two cart entries, joined by a comma, are confirmed together; the
        // reply's "order" value is the prepared order that is then placed.
        String pre = post("/api/cart/confirmcart", "id",
                cart.getJSONObject(0).getString("id") + "," + cart.getJSONObject(1).getString("id")).getString("order");
        // Places the order with address 801 and returns its id, which is used for paying, shipping
        // and confirming.
        String id = post("/api/Order/cartindex", "id", pre, "addressid", "801").getString("id");
        post("/api/Order/paybalance", "id", id, "pass", "123456");
        assertTrue(BackendServer.ship(id));
        // Confirming receipt moves the order to the to-appraise state, which the appraisal screen
        // needs.
        assertEquals("确认收货成功", post("/api/Order/confirmorder", "id", id).getString("msg"));
        return id;
    }

    /** The newest appraisal that the goods detail shows for this goods. */
    private static JSONObject firstAppraisal(String goods) throws Exception {
        // Index 0 is the newest appraisal; an empty evaluate array makes getJSONObject throw.
        return post("/api/goods/dateils", "id", goods).getJSONObject("data").getJSONArray("evaluate").getJSONObject(0);
    }

    /** Posts a form as user 1 to the backend replacement and returns the reply. */
    private static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", TOKEN);
        // fields are name and value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Every call builds a new OkHttpClient and reads the whole body as text before parsing it
        // as JSON.
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("norvitor.server") + path)
                .post(form.build()).build()).execute().body().string());
    }

    @Test
    public void exchangeNeedsTextThenPictures() {
        ApplyChangeActivity a = open(ApplyChangeActivity.class, new Intent(context, ApplyChangeActivity.class)
                .putExtra("orderId", "NV202405140502").putExtra("goodsId", "4"));
        waitFor(() -> text(a, R.id.text_goods_name).equals("每日坚果混合装"));
        // The text is checked before the pictures: an empty form first reports the missing text.
        click(a, R.id.tv_submit);
        waitForToast("请先填写内容~");
        type((EditText) a.findViewById(R.id.edit_remark), "想换货");
        click(a, R.id.tv_submit);
        // With text filled in, the next rule reports the missing picture.
        waitForToast("请先上传图片~");
    }

    @Test
    public void exchangeLeftBeforeItsGoodsComeStaysClosed() {
        // The screen is built here directly instead of through open(), so signing in is done here
        // and the controller is not put in screens.
        signIn(TOKEN);
        // The screen is created and destroyed before its goods reply is handled.
        whileRepliesWait(() -> Robolectric.buildActivity(ApplyChangeActivity.class, new Intent(context, ApplyChangeActivity.class)
                .putExtra("orderId", "NV202405140502").putExtra("goodsId", "4")).setup().pause().stop().destroy());
        // The test passes if handling the late reply throws nothing on the destroyed screen.
        waitForIdle();
    }

    @Test
    public void exchangeIsNotSubmittedBeforeItsGoodsLoad() throws Exception {
        // With the server down, the goods load fails, and the screen stays without goods data.
        BackendServer.down(true);
        ApplyChangeActivity a = open(ApplyChangeActivity.class, new Intent(context, ApplyChangeActivity.class)
                .putExtra("orderId", "NV202405140502").putExtra("goodsId", "4"));
        waitForIdle();
        // The server comes back only for the picture and the submit, so the goods are still
        // missing when submit is pressed.
        BackendServer.down(false);
        type((EditText) a.findViewById(R.id.edit_remark), "想换货");
        pickPicture(a, (RecyclerView) a.findViewById(R.id.album_rv));
        click(a, R.id.tv_submit);
        waitForIdle();
        // The submit must not reach the sending stage while the goods are missing.
        assertNotEquals("数据提交中,请稍后......", ShadowToast.getTextOfLatestToast());
    }
}
