/*
 * Tracks live activities with lifecycle callbacks registered in onCreate. Each activity is added
 * to a list when it is created and removed when it is destroyed. exit() finishes every activity in
 * a copy of that list. The other lifecycle callbacks are left empty.
 */
package com.norvitor.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps every open activity so that exit() can close them all.
 */
public class BaseApplication extends Application {
    /**
     * Holds the activities in creation order. Only the lifecycle callbacks and exit() touch it.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Closes every open activity. */
    public void exit() {
        // Loops over a copy, so entries removed by onActivityDestroyed cannot change the list
        // being iterated and cause ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
