package com.norvitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.tools.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: the backend replacement runs in-process on its seed data, and the
 * helpers wait for replies that come back on OkHttp threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The seeded user 1 (see stubs/server/seed.json). */
    protected static final String TOKEN = "seed-token-1";

    protected Context context;

    @Before
    public void startServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        // ButterKnife's debounce flag is static and is re-set by a posted runnable that a test may drop.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Waits until no request is in flight and the main looper is idle, so that no reply of one
     * test reaches the screens of the next.
     */
    @After
    public void waitForRequests() {
        waitForIdle();
    }

    /** Waits until every request has been answered and its screen work has run. */
    protected static void waitForIdle() {
        Dispatcher dispatcher = okHttp().dispatcher();
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 10000;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OkHttpClient okHttp() {
        try {
            Field client = RequestManager.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            return (OkHttpClient) client.get(RequestManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the main screen as the splash does, and waits until its home page has loaded. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForIdle();
        return main;
    }

    /** Saves a token as a login does. */
    protected void signIn(String token) {
        Tools.putInfo(context, "token", token);
        Tools.putInfo(context, "login", true);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list, laid out in full, once it holds count rows. */
    protected static List<View> rows(RecyclerView rv, int count) {
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 20000);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** Binds a shown row's holder to another position, as a scroll that reuses the holder does. */
    @SuppressWarnings("unchecked")
    protected static void rebind(RecyclerView rv, View row, int position) {
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), position);
    }

    /** The left and bottom margins of a row's part with this id, e.g. "20 20". */
    protected static String margins(View row, int id) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.findViewById(id).getLayoutParams();
        return params.leftMargin + " " + params.bottomMargin;
    }

    /** Waits for the next activity that the given one starts. */
    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the steps while the backend replacement holds its replies, as a slow network does: every
     * reply to a request made here comes after the steps.
     */
    protected static void whileRepliesWait(Runnable steps) {
        try {
            Field lock = Class.forName("com.norvitor.server.Store").getDeclaredField("LOCK");
            lock.setAccessible(true);
            synchronized (lock.get(null)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls a SwipeRefreshLayout to refresh, as the user's gesture does. */
    protected static void refresh(View layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
