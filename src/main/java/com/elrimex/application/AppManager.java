/*
 * Keeps one process-wide stack of activities. addActivity registers an activity, finishActivity
 * drops and finishes one, and AppExit finishes each registered activity not already finishing and
 * then empties the stack.
 */
package com.elrimex.application;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** Keeps the open activities so that the app can close them all on exit. */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    /**
     * Synchronized so that two threads asking at once get the same single instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void AppExit(Context context) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop drops the references, so finished activities are not held.
        activities.clear();
    }
}
