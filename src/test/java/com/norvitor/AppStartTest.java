/*
 * Robolectric tests of start-up. launch() builds the launcher activity named by the package
 * manager, waits for the activity it starts, builds that one as well and prints the visible texts
 * of the screen it reached. The two tests differ only in the stored preferences, which are
 * expected to decide between LoginSelectActivity and MainActivity.
 */
package com.norvitor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.ui.activity.LoginSelectActivity;
import com.norvitor.ui.activity.MainActivity;
import com.norvitor.ui.tools.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: launches the manifest's launcher activity with the real
 * Application, lets the splash run, and prints the screen that it reaches.
 */
public class AppStartTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Only the class name is taken from the intent, which is passed along so the activity sees
        // its extras; setup() runs it through its start-up lifecycle.
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
        // The splash may start the next screen from posted work, so the main looper is run for up
        // to 10 seconds until a started intent is recorded.
        Intent next = waitForStarted(splash);
        Activity screen = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ":" + texts);
        return screen;
    }

    /**
     * Depth-first walk that skips the whole subtree of any view that is not VISIBLE and appends
     * each non-empty TextView's text as " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void firstLaunchReachesLoginSelect() throws Exception {
        assertEquals(LoginSelectActivity.class, launch().getClass());
    }

    @Test
    public void loggedInLaunchReachesMain() throws Exception {
        // Clears the first-time flag and saves the seeded user's token, so the launch is expected
        // to end at MainActivity rather than the login choice.
        Tools.putInfo(context, "isFirstTime", false);
        signIn(TOKEN);
        assertEquals(MainActivity.class, launch().getClass());
    }
}
