/*
 * Robolectric tests for the notice, order and logistics message lists, reached from the home
 * page's message icon and from the messages tab. The lists load asynchronously, so each test polls
 * with waitFor until the adapters have rows. Then the column helper reads every row by binding
 * each adapter position into a fresh holder, which counts rows that are not laid out. Fragments
 * are found by class in the manager that holds them, and child fragments are searched through
 * their parent's child manager.
 */
package com.norvitor.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.activity.MessageListActivity;
import com.norvitor.ui.activity.OrderLogisticActivity;
import com.norvitor.ui.fragment.HomeMessage;
import com.norvitor.ui.fragment.LogisticsMessageFragment;
import com.norvitor.ui.fragment.NoticeMessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * N1 and N2: notices, order messages and logistics messages, from the home page's message icon
 * (MessageListActivity) and from the messages tab (HomeMessage).
 */
public class MessageJobsTest extends AppTestCase {

    @Test
    public void noticesAndOrderMessagesFromHomeMessageIcon() {
        signIn(TOKEN);
        Activity main = openMain();
        // The message icon only starts MessageListActivity; the test builds that screen itself
        // from the intent it started.
        click(main, R.id.img_message);
        Intent next = waitForStarted(main);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();

        View page = fragment(list.getSupportFragmentManager(), NoticeMessageFragment.class).getView();
        RecyclerView notices = page.findViewById(R.id.recyclerView1);
        RecyclerView orders = page.findViewById(R.id.recyclerView2);
        // The notice and order lists fill from separate replies, so the test waits until both have
        // rows.
        waitFor(() -> rows(notices) > 0 && rows(orders) > 0);
        // Newest notice first, from the seed.
        assertEquals("活动通知", column(notices, R.id.tv_title1).get(0));
        assertTrue(column(notices, R.id.message_content).contains("五一期间物流正常发货，祝您购物愉快。"));
        // One order message per order of the user, with its state and order number.
        assertTrue(column(orders, R.id.message_price).contains("NV202405120501"));
        assertTrue(column(orders, R.id.message_content).contains("订单支付成功，等待发货"));
        assertTrue(column(orders, R.id.tv_title1).contains("订单消息"));
    }

    @Test
    public void logisticsFromMessagesTabOpensTheOrdersLogistics() {
        signIn(TOKEN);
        MainActivity main = openMain();
        // rl_tv_live is the bottom-bar entry that shows HomeMessage.
        click(main, R.id.rl_tv_live);
        HomeMessage tab = fragment(main.getSupportFragmentManager(), HomeMessage.class);
        View root = tab.getView();
        ViewPager pager = root.findViewById(R.id.message_pager);

        // The logistics entry moves the pager to page 1 and swaps which indicator bar is visible.
        root.findViewById(R.id.ll_logistic).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.logistic_bar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.notify_bar).getVisibility());

        // LogisticsMessageFragment is a child of HomeMessage, so it is looked up in the tab's
        // child manager and not in the activity's.
        RecyclerView logistics = fragment(tab.getChildFragmentManager(), LogisticsMessageFragment.class).getView()
                .findViewById(R.id.recyclerView1);
        waitFor(() -> rows(logistics) > 0);
        // The row is found by order number; if the number is missing, indexOf gives -1 and the
        // next get throws.
        int row = column(logistics, R.id.message_price).indexOf("NV202405140502");
        assertEquals("顺丰速运 SF1400000502", column(logistics, R.id.message_content).get(row));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test scrolls and waits before clicking.
        logistics.scrollToPosition(row);
        waitFor(() -> logistics.findViewHolderForAdapterPosition(row) != null);
        logistics.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = waitForStarted(main);
        assertEquals(OrderLogisticActivity.class.getName(), next.getComponent().getClassName());
        // The order id goes to OrderLogisticActivity as the string "502".
        assertEquals("502", next.getStringExtra("id"));

        Activity logistic = Robolectric.buildActivity(OrderLogisticActivity.class, next).setup().get();
        // The logistics screen fills its waybill number asynchronously, with a fixed label before
        // the number.
        waitFor(() -> text(logistic, R.id.text_logistic_id).equals("运单编号：SF1400000502"));
        assertEquals("顺丰速运", text(logistic, R.id.text_company));

        // The notice entry brings the pager back to page 0 and shows the notice bar again.
        root.findViewById(R.id.ll_notify).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.notify_bar).getVisibility());
    }

    @Test
    public void userWithoutOrdersHasEmptyOrderAndLogisticsLists() {
        // A seeded account with no orders.
        signIn("seed-token-3");
        // MessageListActivity holds both the notice fragment and the logistics fragment in its own
        // manager.
        FragmentActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View notices = fragment(list.getSupportFragmentManager(), NoticeMessageFragment.class).getView();
        RecyclerView orders = notices.findViewById(R.id.recyclerView2);
        RecyclerView logistics = fragment(list.getSupportFragmentManager(), LogisticsMessageFragment.class).getView()
                .findViewById(R.id.recyclerView1);
        // The notices still come; the user's own lists stay empty, with no error shown.
        waitFor(() -> rows(notices.findViewById(R.id.recyclerView1)) > 0 && orders.getAdapter() != null);
        waitForIdle();
        // An empty order reply still sets an adapter, with zero rows, while the logistics list
        // never receives an adapter and no error toast appears.
        assertEquals(0, rows(orders));
        assertNull(logistics.getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesTabShowsItsTwoPagesEachTimeItComesBack() {
        signIn(TOKEN);
        MainActivity main = openMain();
        // The tab is shown, left for the home page and shown again, and its pager must still
        // report two pages.
        click(main, R.id.rl_tv_live);
        click(main, R.id.ll_homepager);
        click(main, R.id.rl_tv_live);
        ViewPager pager = fragment(main.getSupportFragmentManager(), HomeMessage.class).getView()
                .findViewById(R.id.message_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void leavingWhileLogisticsReloadCrashesNothing() throws Exception {
        signIn(TOKEN);
        ActivityController<MessageListActivity> screen = Robolectric.buildActivity(MessageListActivity.class).setup();
        waitForIdle();
        // The swipe layout of the logistics page is fetched so that refresh can be started on it.
        View refresh = fragment(screen.get().getSupportFragmentManager(), LogisticsMessageFragment.class).getView()
                .findViewById(R.id.sl_homemessage);
        refresh(refresh);
        // Gone before the reply is handled.
        screen.pause().stop().destroy();
        waitForIdle();
    }

    /**
     * Returns the first current fragment of the type in this manager only; when there is none it
     * fails the test with an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        // Returns 0 while no adapter is set, so waitFor predicates can poll a list before it
        // loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of one view in every row, each row bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> column(RecyclerView list, int id) {
        // The cast is unchecked, and a list with no adapter makes the loop throw a
        // NullPointerException.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own holder of its view type and is bound as the list would
            // bind it, independent of scrolling and layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The view with the given id must be a TextView in every row, or the cast throws.
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
