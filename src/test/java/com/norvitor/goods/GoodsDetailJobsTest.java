/*
 * Exercises the goods detail screen and the SKU sheet it opens, building each screen with
 * Robolectric from the intent the previous one started, against the server whose base URL is in
 * the system property norvitor.server. detail opens a goods by id and type and waits for its
 * title; sheet clicks a detail button and builds GoodsAttrActivity from the started intent; pick
 * taps an option by its label and waits for the resulting SKU text. post and preOrder query the
 * server directly to check the carts, collections and pre-orders the screens produced.
 */
package com.norvitor.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.ui.activity.GoodsAttrActivity;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.GoodsDetailAppraiseActivity;
import com.norvitor.ui.activity.OrderConfirmActivity;
import com.norvitor.ui.activity.ServiceCenterActivity;
import com.norvitor.ui.activity.ShareActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Goods detail, SKU sheet, collect, share, service, add to cart and buy now (D1-D6, C1-C3). */
public class GoodsDetailJobsTest extends AppTestCase {

    private GoodsDetailActivity detail(String id, String type) {
        // type selects which price the detail shows, as d1 checks for each kind.
        Intent intent = new Intent(context, GoodsDetailActivity.class).putExtra("id", id).putExtra("type", type);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A non-empty title marks the detail reply as bound.
        waitFor(() -> text(a, R.id.tv_goods_title).length() > 0);
        return a;
    }

    /** Clicks a detail button and opens the SKU sheet with the intent that it starts. */
    private Activity sheet(Activity detail, int button) {
        click(detail, button);
        return Robolectric.buildActivity(GoodsAttrActivity.class, waitForStarted(detail)).setup().get();
    }

    /** Taps an option of the sheet and waits for the SKU reply when the choice is complete. */
    private static void pick(Activity sheet, String option, String skuShown) {
        find(sheet.findViewById(R.id.guigeContainer), option).performClick();
        // skuShown is the text expected after the tap: the chosen specs joined by commas once
        // every group is chosen, or the prompt while one is still missing, as in c2.
        waitFor(() -> text(sheet, R.id.tv_sku).equals(skuShown));
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly,
        // checking a view before its children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop runs only for view groups, so a leaf that does not match falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Puts WeChat on the screen's API as installed, and keeps each request that it is sent. */
    private static List<BaseReq> wechat(Activity screen) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        // The field api is looked up on the activity's own class only, so it must be declared
        // there and not in a superclass.
        Field api = screen.getClass().getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records each sendReq argument, answers true to every boolean method so an
        // installed check passes, and null to all others.
        api.set(screen, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        return sent;
    }

    private static int collectIcon(Activity a) {
        // Reads through the Robolectric shadow which drawable resource the collect icon was
        // created from, which tells collected from not collected.
        return shadowOf(a.findViewById(R.id.img_collect).getBackground()).getCreatedFromResId();
    }

    static JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("norvitor.server") + path).post(form.build()).build();
        // Try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The goods rows of a pre-order, as its confirm view lists them. */
    private static JsonArray preOrder(String id) throws Exception {
        // Path data.list.goodslist of the confirm view reply for the given pre-order id.
        return post("/api/Goodapi/confirmview", "token", TOKEN, "id", id)
                .getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("goodslist");
    }

    @Test
    public void d1_detailShowsThePriceOfEachType() {
        // Each case is type, goods id, expected price and expected mark; an empty mark means the
        // mark view must be hidden.
        String[][] cases = {{"normal", "1", "129.00", ""}, {"groupbuy", "3", "69.00", "2人团"},
                {"limitbuy", "2", "138.00", "抢购价"}, {"haitao", "5", "238.00", "特购价"},
                {"newperson", "8", "9.90", "专享价"}, {"secondkill", "4", "49.90", "秒杀价"},
                {"brandbuy", "1", "116.10", ""}};
        for (String[] c : cases) {
            Activity a = detail(c[1], c[0]);
            // The type is passed as the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], text(a, R.id.tv_new_price));
            assertEquals(c[0], c[3].isEmpty() ? View.GONE : View.VISIBLE, a.findViewById(R.id.tv_mark).getVisibility());
            if (!c[3].isEmpty()) {
                assertEquals(c[3], text(a, R.id.tv_mark));
            }
        }
        Activity a = detail("1", "normal");
        assertEquals("玻尿酸保湿面霜", text(a, R.id.tv_goods_title));
        assertEquals("浙江省杭州市余杭区", text(a, R.id.tv_address));
        assertEquals("评价(1)", text(a, R.id.total_comments));
        assertEquals("阿青", text(a, R.id.user_name));
    }

    @Test
    public void d2_allAppraisalsListTheReviews() {
        Activity a = detail("1", "normal");
        click(a, R.id.check_all_comments);
        Activity list = Robolectric.buildActivity(GoodsDetailAppraiseActivity.class, waitForStarted(a)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(find(rv, "质地很好，吸收快，不油腻。") != null);
    }

    @Test
    public void d3_chosenSkuIsPricedAndShownOnTheDetail() {
        signIn(TOKEN);
        Activity a = detail("1", "normal");
        click(a, R.id.rl_select_sku);
        Intent started = waitForStarted(a);
        Activity s = Robolectric.buildActivity(GoodsAttrActivity.class, started).setup().get();
        pick(s, "100g", "100g");
        // Goods 1's 100g spec is priced 219.00 with 20 left.
        assertEquals("￥219.00", text(s, R.id.goods_price));
        assertEquals("剩余:20", text(s, R.id.goods_stock));
        click(s, R.id.sure);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The sheet's result intent is handed back by hand, as Robolectric does not deliver it,
        // and the detail then shows the chosen spec.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("100g", text(a, R.id.tv_sku));
    }

    @Test
    public void d4_collectTogglesPerUser() throws Exception {
        signIn("seed-token-2");
        Activity a = detail("2", "normal");
        // User 2 starts without goods 2 collected, so the first tap collects (icon img_collect2)
        // and the second removes it (img_collects).
        click(a, R.id.ll_collect);
        waitForToast("收藏成功");
        waitFor(() -> collectIcon(a) == R.mipmap.img_collect2);
        click(a, R.id.ll_collect);
        waitForToast("已取消收藏");
        waitFor(() -> collectIcon(a) == R.mipmap.img_collects);
        // The seeded user 1 still has goods 2 collected.
        assertEquals("2", post("/api/User/collection", "token", TOKEN).getAsJsonObject("data")
                .getAsJsonArray("goodslist").get(0).getAsJsonObject().get("goodsid").getAsString());
    }

    @Test
    public void d5_d6_shareAndServiceOpenFromTheDetail() throws Exception {
        Activity a = detail("1", "normal");
        click(a, R.id.ll_share);
        Intent share = waitForStarted(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("goodsdetail", share.getStringExtra("type"));
        Activity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        click(s, R.id.tv_wechat);
        // Before the API is replaced, the share tap reports that WeChat is missing.
        waitForToast("请先安装微信");
        List<BaseReq> sent = wechat(s);
        click(s, R.id.tv_wechat);
        // With the API marked installed, the second tap sends one request, whose title,
        // description and page URL on the same server are checked together.
        WXMediaMessage message = ((SendMessageToWX.Req) sent.get(0)).message;
        assertEquals("玻尿酸保湿面霜 仅售￥129.00，快来看看吧 " + System.getProperty("norvitor.server") + "/share/goods/1",
                message.title + " " + message.description + " " + ((WXWebpageObject) message.mediaObject).webpageUrl);

        click(a, R.id.ll_service);
        Intent service = waitForStarted(a);
        Activity c = Robolectric.buildActivity(ServiceCenterActivity.class, service).setup().get();
        RecyclerView rv = c.findViewById(R.id.recyclerView);
        // The service list fills in after its reply, so the test waits for an adapter with at
        // least one row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void c1_addToCartWithSkuAndQuantity_sameSkuAddsToItsRow() throws Exception {
        signIn(TOKEN);
        Activity a = detail("1", "normal");
        Activity s = sheet(a, R.id.ll_add_to_shopcart);
        // The sure button's label follows the detail button that opened the sheet.
        assertEquals("加入购物车", text(s, R.id.sure));
        pick(s, "50g", "50g");
        click(s, R.id.img_plus);
        click(s, R.id.img_plus);
        // The quantity starts at 1, so two plus taps give 3.
        assertEquals("3", text(s, R.id.goods_num));
        click(s, R.id.sure);
        waitForToast("加入购物车成功");
        waitFor(s::isFinishing);
        // Adding 2 more of goods 1 with sku 11 merges into the row just added: 3 + 2 = 5, while
        // the cart has 2 rows in all.
        post("/api/Goodapi/addcart", "token", TOKEN, "type", "0", "typeid", "0", "id", "1", "sku", "11", "number", "2");
        JsonArray cart = post("/api/Cart/index", "token", TOKEN).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(2, cart.size());
        assertEquals(5, cart.get(0).getAsJsonObject().get("number").getAsInt());
    }

    @Test
    public void c2_buyNowMakesAPreOrderOfTheChosenGoods() throws Exception {
        signIn(TOKEN);
        Activity a = detail("4", "normal");
        Activity s = sheet(a, R.id.ll_buy_now);
        assertEquals("立即购买", text(s, R.id.sure));
        // Goods 4 has two spec groups; with only the size chosen the SKU text stays at the prompt,
        // and sure answers with it as a toast.
        pick(s, "375g(15包)", "请选择规格");
        click(s, R.id.sure);
        waitForToast("请选择规格");
        // Choosing the flavour completes the spec, priced 42.90.
        pick(s, "原味", "375g(15包),原味");
        assertEquals("￥42.90", text(s, R.id.goods_price));
        click(s, R.id.img_plus);
        click(s, R.id.sure);
        Intent next = waitForStarted(s);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail", next.getStringExtra("path"));
        // One plus tap gives 2, carried both in the intent's num extra and in the pre-order's
        // goods row.
        assertEquals(2, next.getIntExtra("num", 0));
        JsonArray goods = preOrder(next.getStringExtra("orderId"));
        assertEquals(1, goods.size());
        assertEquals("375g(15包),原味", goods.get(0).getAsJsonObject().get("sku").getAsString());
        assertEquals(2, goods.get(0).getAsJsonObject().get("number").getAsInt());
        // Every goods has a spec to choose, the HiTao offer's tea too.
        Activity tea = sheet(detail("5", "haitao"), R.id.ll_buy_now);
        pick(tea, "250g", "250g");
        click(tea, R.id.sure);
        assertEquals("250g", preOrder(waitForStarted(tea).getStringExtra("orderId")).get(0).getAsJsonObject()
                .get("sku").getAsString());
    }

    @Test
    public void c3_groupBuyAndBuyAlone() throws Exception {
        signIn(TOKEN);
        Activity a = detail("3", "groupbuy");
        // The group price shows on the detail before any sheet opens.
        assertEquals("69.00", text(a, R.id.tv_group_price));
        Activity s = sheet(a, R.id.ll_groups_buy);
        click(s, R.id.img_plus);
        // In the group sheet the plus tap is refused with the one-piece limit toast, so the
        // pre-order keeps one goods row.
        waitForToast("此商品限购一件哦~");
        pick(s, "02 豆沙", "02 豆沙");
        click(s, R.id.sure);
        Intent next = waitForStarted(s);
        assertEquals("groupbuy", next.getStringExtra("type"));
        assertEquals(1, preOrder(next.getStringExtra("orderId")).size());

        Activity alone = sheet(a, R.id.ll_normal_buy);
        // The buy-alone button opens the sheet at the normal price 89.00, and its order intent
        // carries type normal.
        assertEquals("￥89.00", text(alone, R.id.goods_price));
        pick(alone, "01 正红", "01 正红");
        click(alone, R.id.sure);
        assertEquals("normal", waitForStarted(alone).getStringExtra("type"));
    }

    @Test
    public void quantityStopsAtStock() throws Exception {
        signIn(TOKEN);
        Activity s = sheet(detail("3", "normal"), R.id.ll_add_to_shopcart);
        pick(s, "03 枫叶", "03 枫叶");
        // Spec 03 has 3 in stock: from 1 the first two taps reach 3 and the third is refused with
        // the maximum toast.
        for (int i = 0; i < 3; i++) {
            click(s, R.id.img_plus);
        }
        waitForToast("您所购买数量已达到最大量");
        assertEquals("3", text(s, R.id.goods_num));
        // The server refuses a direct add of 4 of goods 3 with sku 33, answering with its stock
        // message.
        assertEquals("库存不足", post("/api/Goodapi/addcart", "token", TOKEN, "type", "0", "typeid", "0",
                "id", "3", "sku", "33", "number", "4").get("msg").getAsString());
    }
}
