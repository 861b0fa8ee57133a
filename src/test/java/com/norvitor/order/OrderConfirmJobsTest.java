/*
 * Robolectric tests for the order confirmation screen, fed by pre-orders that the tests create
 * with the same backend requests the cart and goods sheet send. The helper post sends form pairs
 * to the backend, and order reads a saved order back, so each test checks both the screen and the
 * server's record. The helper confirm opens the screen and waits for its totals. The helper
 * pickInto plays the address or store picker the screen starts and returns its result, so the
 * screen's onActivityResult path runs as on a device. The tests cover express delivery, store
 * pick-up, each promotion endpoint, an unreachable backend, and submitting with no address.
 */
package com.norvitor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.AddressListActivity;
import com.norvitor.ui.activity.OrderConfirmActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.activity.StoreAddresActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * C8: confirming an order that the cart or a goods sheet made, with express delivery to a picked
 * address or pick-up at a picked store, and submitting it to the payment screen.
 */
public class OrderConfirmJobsTest extends AppTestCase {

    /** Posts a form to the backend as the app does and answers the reply. */
    private static JsonObject post(String path, String... kv) throws Exception {
        // The arguments alternate key and value: ("token", t, "id", "971") gives two fields. An
        // odd count throws an ArrayIndexOutOfBoundsException on the last key.
        FormBody.Builder form = new FormBody.Builder();
        for (int n = 0; n < kv.length; n += 2) {
            form.add(kv[n], kv[n + 1]);
        }
        Request request = new Request.Builder().url(Declare.ServerletUrl + path).post(form.build()).build();
        // The whole reply body is parsed as one JSON object, and the callers pick their fields
        // from it.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** The order's detail as the order screen reads it. */
    private static JsonObject order(String token, String id) throws Exception {
        // The order sits under data.list of the reply.
        return post("/api/Order/dateils", "token", token, "id", id).getAsJsonObject("data").getAsJsonObject("list");
    }

    /** Opens the confirm screen as its caller does and waits for the pre-order to show. */
    private OrderConfirmActivity confirm(Intent intent) {
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The total is empty until the pre-order reply fills the screen, so a non-empty total
        // means loading is done.
        waitFor(() -> !text(activity, R.id.tv_total_money).isEmpty());
        return activity;
    }

    /** Opens the picker that the confirm screen started, taps its row n and hands the result back. */
    private static void pickInto(Activity confirm, int n) {
        // Robolectric records a for-result start in both its for-result list and its plain started
        // list. The next line discards the plain record, so later waitForStarted calls see only
        // new starts.
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        shadowOf(confirm).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity picker = Robolectric.buildActivity((Class<Activity>) classOf(started.intent), started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The count must exceed n, because row n needs n + 1 items (row 1 needs two).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        // Tapping a row in picker mode sets RESULT_OK, and this is checked before the result is
        // passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult matches the original request intent and calls the confirm screen's
        // onActivityResult with the picker's data.
        shadowOf(confirm).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test with its cause kept attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void cartOrderGoesByExpressToAPickedAddress() throws Exception {
        signIn(TOKEN);
        // The cart's checkout request, as ShopCartFragment sends it before opening the screen.
        String pre = post("/api/cart/confirmcart", "token", TOKEN, "id", "971").get("order").getAsString();
        OrderConfirmActivity activity = confirm(new Intent().putExtra("orderId", pre).putExtra("path", "shopcart"));
        // One lipstick at 89.00 is below the free-shipping line, so 8.00 freight is added.
        assertEquals("89.00", text(activity, R.id.tv_total_money));
        assertEquals("顺丰快递8.00", text(activity, R.id.tv_total_freight));
        // The total shown is 89.00 goods plus 8.00 freight, which is 97.00.
        assertEquals("97.00", text(activity, R.id.text_total));
        assertEquals("浙江省杭州市西湖区文三路100号3幢502", text(activity, R.id.address));

        click(activity, R.id.rl_address_detail);
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), started.getComponent().getClassName());
        // The "orderconfirm" path puts the address list in picking mode instead of delete-on-tap.
        assertEquals("orderconfirm", started.getStringExtra("path"));
        // Row 1 is the second seeded address, which replaces the default one on the screen.
        pickInto(activity, 1);
        assertEquals("浙江省杭州市余杭区文一西路998号", text(activity, R.id.address));
        ((EditText) activity.findViewById(R.id.edit_remaind)).setText("请放门卫室");

        click(activity, R.id.text_caculate);
        Intent pay = waitForStarted(activity);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("normal", pay.getStringExtra("type"));
        // The pay screen gets the freight-inclusive total as a double.
        assertEquals(97.0, pay.getDoubleExtra("totalPrice", 0), 0.001);
        JsonObject order = order(TOKEN, pay.getStringExtra("orderId"));
        // A freshly submitted order is in state 1, the waiting-for-payment state that the payment
        // tests also read.
        assertEquals(1, order.get("state").getAsInt());
        assertEquals("文一西路998号", order.get("detailed").getAsString());
        assertEquals(97.0, order.get("actualamount").getAsDouble(), 0.001);
        assertEquals("请放门卫室", order.get("remark").getAsString());
        // The reply opens the payment screen before it finishes this one.
        waitForIdle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerIsReportedOnLoadAndSubmit() throws Exception {
        signIn(TOKEN);
        String pre = post("/api/cart/confirmcart", "token", TOKEN, "id", "971").get("order").getAsString();
        Intent intent = new Intent().putExtra("orderId", pre).putExtra("path", "shopcart");
        OrderConfirmActivity activity = confirm(intent);
        BackendServer.down(true);
        click(activity, R.id.text_caculate);
        waitForToast("网络请求失败，请稍后重试");
        // A failed submit starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowToast.reset();
        // A second screen built with the same intent loads while the backend is down and reports
        // the failure.
        Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup();
        waitForToast("网络请求失败，请稍后重试");
    }

    @Test
    public void boughtGoodsArePickedUpAtAStoreWithTheChosenQuantity() throws Exception {
        signIn(TOKEN);
        // The goods sheet's buy-now request, as GoodsAttrActivity sends it before opening the screen.
        String pre = post("/api/Goodapi/confirm", "token", TOKEN, "id", "7", "sku", "71", "number", "1")
                .get("order").getAsString();
        OrderConfirmActivity activity = confirm(new Intent().putExtra("orderId", pre).putExtra("path", "detail")
                .putExtra("type", "normal").putExtra("num", 1));
        RecyclerView goods = activity.findViewById(R.id.goodslist_recyclerview);
        View row = goods.getChildAt(0);
        // Each plus tap adds one to the row's count, so two taps raise the initial 1 to 3.
        row.findViewById(R.id.img_plus).performClick();
        row.findViewById(R.id.img_plus).performClick();
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        click(activity, R.id.select_selfhelp);
        assertEquals("到店自提", text(activity, R.id.tv_total_freight));
        // Switching to pick-up clears the address, and the empty-address panel shows until a store
        // is picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_address).getVisibility());
        click(activity, R.id.tv_add_address);
        assertEquals(StoreAddresActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        pickInto(activity, 1);
        // The picked store's address fills the same address view that express delivery uses.
        assertEquals("浙江省杭州市余杭区文一西路998号", text(activity, R.id.address));

        click(activity, R.id.text_caculate);
        Intent pay = waitForStarted(activity);
        JsonObject order = order(TOKEN, pay.getStringExtra("orderId"));
        assertEquals(1, order.get("state").getAsInt());
        // The saved order records pick-up as is_express 1.
        assertEquals(1, order.get("is_express").getAsInt());
        // The quantity changed on the screen reaches the server, not the 1 that the pre-order was
        // made with.
        assertEquals(3, order.getAsJsonArray("goodslist").get(0).getAsJsonObject().get("number").getAsInt());
        // Pick-up pays no freight: three toothbrush packs at 29.90.
        assertEquals(89.7, order.get("actualamount").getAsDouble(), 0.001);
    }

    @Test
    public void eachPromotionTypeConfirmsAndSubmitsThroughItsOwnEndpoints() throws Exception {
        // A user with no orders yet, so that the new-person offer applies; the address is added first.
        String token = "seed-token-3";
        signIn(token);
        post("/api/Address/addddress", "token", token, "people", "小周", "phone", "13800000003", "province", "江苏省",
                "city", "南京市", "area", "鼓楼区", "detailed", "中山路1号");
        // Each row holds the type extra, the confirm endpoint, the goods id, the sku and the
        // expected goods total.
        String[][] types = {{"newperson", "/api/Newpeople/newpeopleconfirm", "N1", "81", "9.90"},
                {"groupbuy", "/api/Assemble/assembleconfirm", "A1", "31", "69.00"},
                {"secondkill", "/api/Spike/spikeconfirm", "S2", "71", "19.90"},
                {"limitbuy", "/api/Flashsale/flashsaleconfirm", "F2", "11", "109.00"},
                {"haitao", "/api/Haitao/haitaoconfirm", "H1", "51", "238.00"},
                {"brandbuy", "/api/Brandbuy/brandbuyconfirm", "6", "61", "169.15"}};
        for (String[] t : types) {
            String pre = post(t[1], "token", token, "id", t[2], "sku", t[3], "number", "1")
                    .get("order").getAsString();
            OrderConfirmActivity activity = confirm(new Intent().putExtra("orderId", pre).putExtra("path", "detail")
                    .putExtra("type", t[0]).putExtra("num", 1));
            // The type is the assertion message, so a failure names the promotion.
            assertEquals(t[0], t[4], text(activity, R.id.tv_total_money));
            click(activity, R.id.text_caculate);
            Intent pay = waitForStarted(activity);
            // Only groupbuy keeps its own type on the payment screen; every other promotion is
            // paid as "normal".
            assertEquals(t[0], "groupbuy".equals(t[0]) ? "groupbuy" : "normal", pay.getStringExtra("type"));
            assertEquals(t[0], 1, order(token, pay.getStringExtra("orderId")).get("state").getAsInt());
        }
    }

    @Test
    public void submittingWithNoAddressOpensThePickerInsteadOfOrdering() throws Exception {
        signIn("seed-token-3");
        String pre = post("/api/Goodapi/confirm", "token", "seed-token-3", "id", "7", "sku", "71", "number", "1")
                .get("order").getAsString();
        OrderConfirmActivity activity = confirm(new Intent().putExtra("orderId", pre).putExtra("path", "detail")
                .putExtra("type", "normal").putExtra("num", 1));
        // This account has no address here, so the screen opens with the empty-address panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_address).getVisibility());
        click(activity, R.id.text_caculate);
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The address list is started for result with request code 1, as the address tap does.
        assertEquals(1, started.requestCode);
        // The plain started record of the same picker start is discarded, so the null check below
        // shows that no payment screen was opened.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The account's order list is still empty, so no order was made.
        assertEquals(0, post("/api/Order/order", "token", "seed-token-3", "id", "0")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
