/*
 * Drives the cart tab of the main screen against the test backend. Each test fills user 1's cart
 * through the cart endpoint and opens the tab with openCart. It then taps rows and the bottom bar,
 * and checks the shown totals, toasts and started screens. Quantities and deletions are checked
 * again on the server through serverCart, whose list comes in the same order as the rows. The
 * screen built in openCart is kept in fields so closeMain can tear it down after each test, which
 * is why every test calls openCart first.
 */
package com.norvitor.goods;

import static com.norvitor.goods.GoodsDetailJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.OrderConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab: select, select all, quantities, delete and checkout (C4-C7). */
public class ShopCartJobsTest extends AppTestCase {

    /**
     * The main screen opened by openCart; rows() and the other view helpers look everything up
     * from it.
     */
    private Activity main;
    /**
     * Controller of the same screen, kept so closeMain can take it through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> screen;

    /**
     * Adds two rows to user 1's seeded one and opens the cart tab. Rows, newest first:
     * 0 lipstick 03 (stock 3) x3 at 89.00, 1 nuts 375g x2 at 42.90, 2 the seeded lipstick 02 x1 at 89.00.
     */
    private void openCart() throws Exception {
        signIn(TOKEN);
        // Goods 4 at quantity 2 and 42.90 each gives the 85.80 row total checked in c4.
        post("/api/Goodapi/addcart", "token", TOKEN, "type", "0", "typeid", "0", "id", "4", "sku", "42,43", "number", "2");
        // Goods 3 at quantity 3, its whole stock, so a further plus in c5 is refused.
        post("/api/Goodapi/addcart", "token", TOKEN, "type", "0", "typeid", "0", "id", "3", "sku", "33", "number", "3");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        waitForIdle();
        // Switches to the cart tab; the wait requires both the header count and three child rows,
        // since either can be ready first.
        click(main, R.id.ll_social_contact);
        waitFor(() -> text(main, R.id.text_sum).equals("购物车(3)") && rows().getChildCount() == 3);
        // The tabs beside the cart load too; their replies must not land mid-test.
        waitForIdle();
    }

    /** Destroys the main screen, so that its cart takes no quantity events of the next test. */
    @After
    public void closeMain() {
        waitForIdle();
        screen.pause().stop().destroy();
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.goods_recyclerview);
    }

    private void tap(int row, int id) {
        // The row index is a child position of the RecyclerView, which follows the row order while
        // the list is unscrolled.
        rows().getChildAt(row).findViewById(id).performClick();
        waitFor(() -> true);
    }

    private String rowText(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The bottom bar's select-all (the rows have views with the same id). */
    private void selectAll() {
        main.findViewById(R.id.ll_bottom).findViewById(R.id.img_select).performClick();
        waitFor(() -> true);
    }

    private String total() {
        return text(main, R.id.text_total);
    }

    private static JsonArray serverCart() throws Exception {
        // Asks the server for the cart directly; c5 relies on its list running in the same order
        // as the rows.
        return post("/api/Cart/index", "token", TOKEN).getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void c4_selectRowsAndSelectAll() throws Exception {
        openCart();
        assertEquals("375g(15包),原味", rowText(1, R.id.goods_sku));
        assertEquals("￥42.90", rowText(1, R.id.goods_price));
        tap(1, R.id.img_select);
        // Row 1 alone: 2 x 42.90 = 85.80.
        assertEquals("85.80", total());
        tap(2, R.id.img_select);
        // Row 2's single lipstick is added: 85.80 + 89.00 = 174.80.
        assertEquals("174.80", total());
        selectAll();
        // Select all adds row 0's 3 x 89.00 = 267.00, giving 441.80.
        assertEquals("441.80", total());
        selectAll();
        // A second select-all, made while every row is selected, clears them all.
        assertEquals("0.00", total());
        // The image opens the goods detail even with nothing selected; row 2 holds goods 3.
        tap(2, R.id.goods_img);
        Intent detail = waitForStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }

    @Test
    public void c5_quantityChangesRecomputeTheTotalAndStayWithinStock() throws Exception {
        openCart();
        tap(1, R.id.img_select);
        tap(1, R.id.img_plus);
        // Plus on the selected nuts row takes it from 2 to 3, so the total becomes 3 x 42.90 =
        // 128.70; it is awaited rather than asserted at once.
        waitFor(() -> total().equals("128.70"));
        assertEquals("3", rowText(1, R.id.goods_num));
        tap(2, R.id.img_minus);
        // Row 2 is already at 1, the least quantity allowed.
        waitForToast("最小可购买数量为1");
        tap(0, R.id.img_plus);
        // Row 0 already holds its whole stock of 3, so the count must stay at 3.
        waitForToast("库存不足");
        waitFor(() -> rowText(0, R.id.goods_num).equals("3"));
        JsonArray cart = serverCart();
        // Server counts in row order: row 0 kept 3 after the refusal, row 1 went to 3, and row 2
        // stayed at 1.
        assertEquals(3, cart.get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals(3, cart.get(1).getAsJsonObject().get("number").getAsInt());
        assertEquals(1, cart.get(2).getAsJsonObject().get("number").getAsInt());
    }

    @Test
    public void minusTakesTapsAgainOncePlusRaisesTheCountFromOne() throws Exception {
        openCart();
        tap(2, R.id.img_minus);
        waitForToast("最小可购买数量为1");
        tap(2, R.id.img_plus);
        assertEquals("2", rowText(2, R.id.goods_num));
        // Reaching the minimum must not leave minus unclickable once plus has raised the count
        // again.
        assertTrue(rows().getChildAt(2).findViewById(R.id.img_minus).isClickable());
    }

    @Test
    public void c6_deleteSelectedGoods() throws Exception {
        openCart();
        // Puts the bottom bar into edit mode, where the same button reads 完成.
        click(main, R.id.text_operate);
        assertEquals("完成", text(main, R.id.text_operate));
        click(main, R.id.text_delete);
        waitForToast("请先选择你要删除的商品~");
        tap(1, R.id.img_select);
        click(main, R.id.text_delete);
        // Confirms in the dialog that the delete button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitForToast("删除成功");
        waitFor(() -> text(main, R.id.text_sum).equals("购物车(2)"));
        // The only selected row is gone, so nothing stays selected and the total falls to 0.00.
        assertEquals("0.00", total());
        assertEquals(2, serverCart().size());
    }

    @Test
    public void c7_checkoutMakesAPreOrderOfTheSelectedRows() throws Exception {
        openCart();
        click(main, R.id.text_caculate);
        waitForToast("请先选择您要购买的商品~");
        tap(1, R.id.img_select);
        tap(2, R.id.img_select);
        click(main, R.id.text_caculate);
        // The confirm screen receives a pre-order id in orderId, which the server resolves back to
        // the two selected rows.
        Intent next = waitForStarted(main);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shopcart", next.getStringExtra("path"));
        JsonObject list = post("/api/cart/confirmcartview", "token", TOKEN, "id", next.getStringExtra("orderId"))
                .getAsJsonObject("data").getAsJsonObject("list");
        assertEquals(2, list.getAsJsonArray("goodslist").size());
        // Rows 1 and 2 give 85.80 + 89.00 = 174.80, the cart's own sum in c4; the server sends a
        // number, so it is formatted to two places.
        assertEquals("174.80", String.format("%.2f", list.get("countprice").getAsDouble()));
    }
}
