/*
 * Keeps a process-wide list of open activities that screens add and remove themselves from, and
 * can finish one of them or all of them.
 */
package com.telbelio.mvplibrary.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, so that a sign-out can close them all. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killActivity(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Iterates over a copy because killActivity removes from the list, which would break an
        // iterator over the list itself.
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
