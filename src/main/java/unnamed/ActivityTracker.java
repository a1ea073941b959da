/*
 * Keeps a static list of live activities. Once this is registered for lifecycle callbacks, each
 * created activity is appended unless already present and removed again when destroyed.
 * getTopActivity returns the last one added, or null when the list is empty. The methods here all
 * lock on the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The activities alive, in the order they were created.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ArrayList<Activity> activities = new ArrayList<>();

    public static synchronized void register(Activity activity) {
        // The contains check makes a repeated register of the same activity a no-op, so a single
        // remove on destroy clears it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        register(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Same lock as the static synchronized methods, which hold ActivityTracker.class.
        synchronized (ActivityTracker.class) {
            activities.remove(activity);
        }
    }
}
