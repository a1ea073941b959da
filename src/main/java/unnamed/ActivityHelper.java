package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A task for an activity, run on its thread only while the activity is still there and not finishing.
 */
public final class ActivityHelper {
    public final WeakReference<Activity> activity;
    public final Runnable task;

    /** Version B's listener of the activity (the room screen). */
    public interface Listener {
    }

    public Listener listener;

    /** Version B's form: a helper with no task, for the listener that register keeps. */
    public ActivityHelper(Activity activity) {
        this(activity, null);
    }

    public void register(Listener listener) {
        this.listener = listener;
    }

    public ActivityHelper(Activity activity, Runnable task) {
        this.activity = new WeakReference<>(activity);
        this.task = task;
    }

    public static void handle(ActivityHelper helper) {
        Activity activity = helper.activity.get();
        if (activity != null && !activity.isFinishing()) {
            helper.task.run();
        }
    }
}
