package com.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, newest last. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy.
 */
public class AppManager {
    private static AppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the activity and drops it from the stack.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * @return the newest activity that is not finishing, or null
     */
    public synchronized Activity currentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every activity whose class differs from the given one's.
     */
    public synchronized void finishClassOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (keep == null || activity.getClass() != keep.getClass()) {
                finishActivity(activity);
            }
        }
    }

    /**
     * @return true when an activity of that class is open and not finishing
     */
    public synchronized boolean isActivityExist(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
