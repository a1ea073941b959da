/*
 * Holds the base state of a loader: an id, a listener, and flags for started, abandoned, reset and
 * content changed. cancelLoad treats this object as a TaskLoader and cancels its current LoadTask.
 */
package unnamed;

import android.content.Context;

public class Loader2<D> {

    public interface OnLoadCompleteListener<D> {
    }

    public int id;
    public OnLoadCompleteListener<D> listener;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;
    public boolean contentChanged = false;

    public Loader2(Context context) {
        context.getApplicationContext();
    }


    public final void cancelLoad() {
        // The cast makes cancelLoad throw ClassCastException on any subclass that is not a
        // TaskLoader.
        TaskLoader loader = (TaskLoader) this;

        if (loader.task != null) {
            if (!loader.started) {
                loader.contentChanged = true;
            }
            // When a cancellation is already in progress, the current task is dropped without
            // being cancelled, so at most one task is tracked as cancelling.
            if (loader.cancellingTask != null) {
                loader.task.getClass();
                loader.task = null;
                return;
            }
            loader.task.getClass();
            LoadTask loadTask = loader.task;
            loadTask.cancelled.set(true);
            // cancel(false) does not interrupt a task that is already running. The task is
            // recorded as cancellingTask only when the cancel succeeds.
            if (loadTask.future.cancel(false)) {
                loader.cancellingTask = loader.task;
            }
            loader.task = null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        CapacityUtil.appendClassTag(this, sb);
        sb.append(" id=");
        return ConstantFormats.appendIntString(sb, this.id, "}");
    }


}
