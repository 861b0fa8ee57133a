/*
 * Robolectric tests that drive the categories tab, a category's goods list with its sort toggles,
 * and search, each checking the texts the screens bind and the intents they start. Row texts and
 * clicks go through the shared helpers shows, texts and itemWith, and screen flow goes through
 * AppTestCase (signIn, click, waitForStarted, waitForToast). A test that starts a screen reads the
 * started intent and then builds the next activity from that same intent, so the extras under test
 * are the ones the app really sends.
 */
package com.norvitor.home;

import static com.norvitor.home.HomeJobsTest.itemWith;
import static com.norvitor.home.HomeJobsTest.shows;
import static com.norvitor.home.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.GoodsListActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.SearchActivity;
import com.norvitor.ui.activity.SearchGoodsListActivity;
import com.norvitor.ui.fragment.MallFragment;
import com.norvitor.ui.tools.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** M1-M3: the categories tab, a category's goods list with its sorts, and search. */
public class MallSearchJobsTest extends AppTestCase {

    /**
     * Builds the intent GoodsListActivity starts from: the category id, its shown name and a path
     * naming the caller, which is "mall" when the categories tab sends it.
     */
    private static Intent goodsList(int id, String name, String path) {
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("path", path);
    }

    /**
     * Takes the next intent started from the given screen, so it must follow the click that opens
     * the detail. The goods id travels as a string extra and the type is "normal".
     */
    private static void opensDetail(Activity from, String goodsId) {
        Intent detail = waitForStarted(from);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goodsId, detail.getStringExtra("id"));
        assertEquals("normal", detail.getStringExtra("type"));
    }

    @Test
    public void leavingAsTheCategoriesLoadCrashesNothing() {
        signIn(TOKEN);
        // Setup runs the activity to resumed, and waitForIdle lets the first loads finish before
        // the tab is opened.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitForIdle();
        // The categories tab asks for its tree as it shows, and the screen is gone before the reply.
        screen.get().findViewById(R.id.ll_mall).performClick();
        // The screen is torn down before waitForIdle lets the tree reply run, so the reply lands
        // on a destroyed screen; the test passes only if nothing throws.
        screen.pause().stop().destroy();
        waitForIdle();
    }

    @Test
    public void m1_categoriesTabShowsTreeAndOpensGoodsList() {
        signIn(TOKEN);
        MainActivity main = openMain();
        click(main, R.id.ll_mall);
        // Keeps the view of the last MallFragment found, and stays null if the tab added none.
        View mall = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mall = f instanceof MallFragment ? f.getView() : mall;
        }
        View tab = mall;
        shows(tab, R.id.text_cate, "美妆护肤", "食品生鲜", "家居日用");
        // Each sub-group heading is followed by its grid of categories.
        shows(tab, R.id.class_name, "护肤", "面霜", "精华", "彩妆", "口红");

        ((View) itemWith(tab, R.id.text_cate, "家居日用").getParent()).performClick();
        // The grid now holds only the chosen category's sub-groups, each heading followed by its
        // categories.
        shows(tab, R.id.class_name, "厨房用品", "锅具", "个人护理", "牙刷", "毛巾");
        itemWith(tab, R.id.ll_item, "牙刷").performClick();
        Intent list = waitForStarted(main);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The category id goes as an int extra, and the path is "mall" for this caller.
        assertEquals(302, list.getIntExtra("id", 0));
        assertEquals("牙刷", list.getStringExtra("name"));
        assertEquals("mall", list.getStringExtra("path"));
    }

    @Test
    public void m2_goodsListOfACategorySortsBySalesPriceAndPopularity() {
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                goodsList(1, "美妆护肤", "index")).setup().get();
        View grid = list.findViewById(R.id.goodslist_recyclerview);
        // Sales first; only the category's own goods.
        shows(grid, R.id.goods_name, "丝绒哑光口红", "玻尿酸保湿面霜", "烟酰胺焕亮精华液");
        // A first click on price reverses the sales order of the three goods.
        click(list, R.id.ll_price);
        shows(grid, R.id.goods_name, "烟酰胺焕亮精华液", "玻尿酸保湿面霜", "丝绒哑光口红");
        // A second click on the same sort reverses it again, so here it returns to the sales
        // order.
        click(list, R.id.ll_price);
        shows(grid, R.id.goods_name, "丝绒哑光口红", "玻尿酸保湿面霜", "烟酰胺焕亮精华液");
        // Popularity gives its own order, and a repeat click on it reverses that order as well.
        click(list, R.id.ll_comment);
        shows(grid, R.id.goods_name, "丝绒哑光口红", "烟酰胺焕亮精华液", "玻尿酸保湿面霜");
        click(list, R.id.ll_comment);
        shows(grid, R.id.goods_name, "玻尿酸保湿面霜", "烟酰胺焕亮精华液", "丝绒哑光口红");
        click(list, R.id.tv_sale);
        shows(grid, R.id.goods_name, "丝绒哑光口红", "玻尿酸保湿面霜", "烟酰胺焕亮精华液");
        // Prices keep two decimals; with the sales order restored, the third card is the essence
        // priced 168.00.
        assertEquals("168.00", texts(grid, R.id.tv_price).get(2));

        itemWith(grid, R.id.ll_item, "烟酰胺焕亮精华液").performClick();
        opensDetail(list, "2");
    }

    @Test
    public void m3_searchOpensResultsAndKeepsHistoryTags() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With no saved searches the history area is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.fl_history).getVisibility());
        ((EditText) search.findViewById(R.id.edit_search)).setText(" 口红 ");
        // The padded input " 口红 " is trimmed, both in the extra sent to the results screen and in
        // the saved history.
        click(search, R.id.text_search);
        Intent results = waitForStarted(search);
        assertEquals(SearchGoodsListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("口红", results.getStringExtra("name"));
        // History is stored under the "record" key as a JSON array of strings.
        assertEquals("[\"口红\"]", Tools.getInfo(context, "record", ""));

        SearchGoodsListActivity found = Robolectric.buildActivity(SearchGoodsListActivity.class, results).setup().get();
        View grid = found.findViewById(R.id.goodslist_recyclerview);
        shows(grid, R.id.goods_name, "丝绒哑光口红");
        // The sales count shows as the number followed by a fixed suffix, here 540.
        assertEquals("540人已付款", texts(grid, R.id.tv_sales).get(0));
        itemWith(grid, R.id.ll_item, "丝绒哑光口红").performClick();
        opensDetail(found, "3");

        // The search box on the results screen starts SearchActivity again, which rebuilds its
        // tags from the saved history.
        click(found, R.id.ll_search);
        Intent again = waitForStarted(found);
        SearchActivity history = Robolectric.buildActivity(SearchActivity.class, again).setup().get();
        // History tags carry no id, so the tag is found by its text with View.NO_ID.
        itemWith(history.findViewById(R.id.fl_history), View.NO_ID, "口红").performClick();
        assertEquals("口红", waitForStarted(history).getStringExtra("name"));
    }

    @Test
    public void emptySearchIsRefused_noMatchShowsNoData() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("   ");
        // A whitespace-only query is refused with a toast, and no activity is started.
        click(search, R.id.text_search);
        waitForToast("请输入有效搜索内容~");
        assertNull(shadowOf(search).getNextStartedActivity());

        // A name that matches no goods shows the no-data toast and leaves the list empty.
        SearchGoodsListActivity found = Robolectric.buildActivity(SearchGoodsListActivity.class,
                new Intent().putExtra("name", "冰箱")).setup().get();
        waitForToast("暂无数据~");
        assertEquals(0, texts(found.findViewById(R.id.goodslist_recyclerview), R.id.goods_name).size());
    }

    @Test
    public void resultCellReusedAtAnEvenPositionLosesTheOddCellsMargin() {
        SearchGoodsListActivity found = Robolectric.buildActivity(SearchGoodsListActivity.class,
                new Intent().putExtra("name", "装")).setup().get();
        RecyclerView grid = found.findViewById(R.id.goodslist_recyclerview);
        // The row at position 1 is rebound at position 0, and the margins of its ll_item are then
        // read.
        View odd = rows(grid, 2).get(1);
        rebind(grid, odd, 0);
        assertEquals("0 0", margins(odd, R.id.ll_item));
    }

    @Test
    public void categoryWithNoGoodsShowsNoData() {
        // Category 303 has no goods, so the list stays empty and the no-data toast shows.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                goodsList(303, "毛巾", "mall")).setup().get();
        waitForToast("暂无数据~");
        assertEquals(0, texts(list.findViewById(R.id.goodslist_recyclerview), R.id.goods_name).size());
    }
}
