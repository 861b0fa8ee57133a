/*
 * Checks the home tab of the main screen, and the company screen it leads to, against the seeded
 * backend. home signs in, opens the main screen and returns the view of its MainFragment. views
 * lays a root out at phone size and gathers its visible views with one id in layout order, and
 * texts, shows and itemWith read or wait on those views. The last tests reload, recreate or
 * destroy screens while replies are outstanding, to check that nothing crashes.
 */
package com.norvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.CompanyDetailActivity;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.activity.GoodsListActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** H1-H3 and H5: the home tab of MainActivity and the company screen it opens. */
public class HomeJobsTest extends AppTestCase {

    /**
     * Set by home(), so tests can wait for the screens it starts.
     */
    private MainActivity main;

    /** Opens the app's main screen as the launcher does for a signed-in user; home is the default tab. */
    private View home() {
        signIn(TOKEN);
        main = openMain();
        // The home page is found by its type among the screen's fragments, not by its tab
        // position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home fragment");
    }

    /** The shown views with this id under root, in layout order, laid out first on a phone-sized screen. */
    private static List<View> views(View root, int id) {
        // Exact 1080 by 1920 specs and a layout pass make the lists create and place their item
        // views before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not VISIBLE is skipped together with everything under it, so hidden pages
        // and rows do not count.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A parent is taken before its children, so the result follows the order of the view tree.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            // Every matching view must be a TextView, or the cast fails.
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Waits until the shown views with this id under root read the expected texts, in order. */
    static void shows(View root, int id, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            waitFor(() -> want.equals(texts(root, id)));
        } catch (AssertionError e) {
            assertEquals(want, texts(root, id));
        }
    }

    /** The first shown view with this id under root that contains the text. */
    static View itemWith(View root, int id, String text) {
        for (View v : views(root, id)) {
            ArrayList<View> hits = new ArrayList<>();
            // findViewsWithText searches v and its descendants for text that contains the string,
            // ignoring case.
            v.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty()) {
                return v;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    @Test
    public void h1_homeShowsBannerCompanyTeamAndTopGoods_goodsCellOpensDetail() {
        View home = home();
        // The six best sellers of the seed, most sold first.
        shows(home, R.id.goods_name, "软毛护龈牙刷 4支装", "每日坚果混合装", "丝绒哑光口红", "玻尿酸保湿面霜", "临安山核桃仁 200g",
                "烟酰胺焕亮精华液");
        // The first sales label belongs to the first best seller.
        assertEquals("1200人已付款", texts(home, R.id.tv_sales).get(0));
        // One indicator point per banner image.
        assertEquals(3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.vp_bannner)).getChildAt(1)).getChildCount());
        waitFor(() -> ((ImageView) home.findViewById(R.id.img1)).getDrawable() != null);
        assertEquals(Arrays.asList("杭州诺维商贸有限公司"), texts(home, R.id.name_companybrief));
        assertEquals(Arrays.asList("王敏", "李娜"), texts(home, R.id.name_companyteam1));
        assertEquals(Arrays.asList("陈浩"), texts(home, R.id.name_companyteam2));

        // The lipstick cell is found by its text, wherever the grid placed it.
        itemWith(home, R.id.ll_item, "丝绒哑光口红").performClick();
        Intent detail = waitForStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        // Goods from the home tab open the plain detail, type normal.
        assertEquals("normal", detail.getStringExtra("type"));
    }

    @Test
    public void h2_categoryGridOpensTheCategorysGoodsList() {
        View home = home();
        shows(home, R.id.cate_name, "美妆护肤", "食品生鲜", "家居日用");

        itemWith(home, R.id.ll_item, "食品生鲜").performClick();
        Intent list = waitForStarted(main);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The category id travels as an int extra, while the goods detail receives its id as a
        // string.
        assertEquals(2, list.getIntExtra("id", 0));
        assertEquals("食品生鲜", list.getStringExtra("name"));
        assertEquals("index", list.getStringExtra("path"));
    }

    @Test
    public void h3_columnsFillTheFiveSlots() {
        View home = home();
        waitFor(() -> ((TextView) home.findViewById(R.id.text_img6)).length() > 0);
        List<String> slots = new ArrayList<>();
        // Slots img2 to img6 take the columns in order; img1 is not read.
        for (int id : new int[]{R.id.text_img2, R.id.text_img3, R.id.text_img4, R.id.text_img5, R.id.text_img6}) {
            slots.add(((TextView) home.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("拼团", "秒杀", "限时购", "海淘", "新人专享"), slots);
    }

    @Test
    public void h5_companyMoreShowsProfileThenTeam() {
        View home = home();
        home.findViewById(R.id.company_more).performClick();
        Intent more = waitForStarted(main);
        assertEquals(CompanyDetailActivity.class.getName(), more.getComponent().getClassName());

        CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class, more).setup().get();
        View page = company.findViewById(R.id.company_viewpager);
        // The profile page counts as loaded once exactly one visible title shows.
        waitFor(() -> texts(page, R.id.company_title).size() == 1);
        assertEquals("杭州诺维商贸有限公司", text(company, R.id.company_title));
        assertTrue(text(company, R.id.company_content).startsWith("公司成立于2016年"));
        // The two certificate images.
        assertEquals(2, ((RecyclerView) company.findViewById(R.id.company_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, company.findViewById(R.id.company_bar).getVisibility());

        click(company, R.id.ll_team);
        // The team tab moves the pager to its second page.
        assertEquals(1, ((ViewPager) page).getCurrentItem());
        assertEquals(View.VISIBLE, company.findViewById(R.id.team_bar).getVisibility());
        // Searched within the pager, the visible views are now the team page's.
        assertEquals(Arrays.asList("王敏", "李娜"), texts(page, R.id.name_companyteam1));
        assertEquals(Arrays.asList("陈浩"), texts(page, R.id.name_companyteam2));

        click(company, R.id.company_back);
        assertTrue(company.isFinishing());
    }

    @Test
    public void favouriteCellReusedAtAnEvenPositionLosesTheOddCellsMargin() {
        RecyclerView grid = home().findViewById(R.id.favorite_recyclerview);
        // rows(grid, 6) gives the grid's six cells; index 1 is an odd position, and its cell reads
        // 20 as the first margin.
        View odd = rows(grid, 6).get(1);
        assertEquals("20 0", margins(odd, R.id.ll_item));
        // The same view rebound at position 2 must reset that margin to 0; a cell that only gains
        // the margin at odd positions would keep 20.
        rebind(grid, odd, 2);
        assertEquals("0 0", margins(odd, R.id.ll_item));
    }

    @Test
    public void companyScreenKeepsItsPagesWhenRecreated() {
        // Built without an intent; the company screen needs no extras.
        ActivityController<CompanyDetailActivity> screen = Robolectric.buildActivity(CompanyDetailActivity.class).setup();
        waitFor(() -> texts(screen.get().findViewById(R.id.company_viewpager), R.id.company_title).size() == 1);
        // As on turning the phone: the pages come back from the saved state.
        screen.recreate();
        waitForIdle();
        // The pager is looked up again, because recreate makes a new activity with new views.
        View page = screen.get().findViewById(R.id.company_viewpager);
        assertEquals(Arrays.asList("杭州诺维商贸有限公司"), texts(page, R.id.company_title));
        click(screen.get(), R.id.ll_team);
        assertEquals(Arrays.asList("王敏", "李娜"), texts(page, R.id.name_companyteam1));
    }

    @Test
    public void pullToRefreshReloads_failedLoadShowsServerMessage() throws Exception {
        View home = home();
        waitFor(() -> texts(home, R.id.goods_name).size() == 6);
        // Once advertisement is dropped, the reload's failure toast carries the server's message,
        // which names that key.
        BackendServer.drop("advertisement");
        refresh(home.findViewById(R.id.refreshlayout));
        waitForToast("首页数据未配置: advertisement");
    }

    @Test
    public void leavingWhileHomeReloadsCrashesNothing() throws Exception {
        signIn(TOKEN);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The first load is finished, so the refresh below starts new requests.
        waitForIdle();
        refresh(screen.get().findViewById(R.id.refreshlayout));
        // Gone before the home data, account and balance replies are handled.
        screen.pause().stop().destroy();
        waitForIdle();
    }

    @Test
    public void leavingBeforeAFailedReloadIsReportedCrashesNothing() throws Exception {
        signIn(TOKEN);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitForIdle();
        // Every request after this fails.
        BackendServer.down(true);
        // The failures come after the screen is gone, and find no screen to show them on.
        whileRepliesWait(() -> {
            refresh(screen.get().findViewById(R.id.refreshlayout));
            screen.pause().stop().destroy();
        });
        waitForIdle();
    }
}
