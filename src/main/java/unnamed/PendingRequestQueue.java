/*
 * Queues RoomTopic requests by id in a sparse array and drains them one per main-thread post. A
 * topic whose id is already queued replaces the earlier entry. The drain removes the smallest id,
 * then, in the foreground, posts itself again while entries remain.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class PendingRequestQueue
{
    public static final SparseArray<RoomTopic> pendingRequests = new SparseArray<>();

    public static final Runnable drainTask = new Runnable() {
        @Override
        public final void run() {
           ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // valueAt(0) is the smallest id. In the foreground the drain is posted again for the
            // rest; in the background all remaining entries are discarded.
            if (pendingRequests.size() >= 1) {
                RoomTopic topic = pendingRequests.valueAt(0);
                pendingRequests.removeAt(0);

            boolean isForeground = RcApplication.getInstance().isForeground();

            if (isForeground) {
                JumpUtils.getTopActivity();
                if (pendingRequests.size() > 0) MainThreadExecutor.post(drainTask);
                return;
            }

            pendingRequests.clear();
            }
        }
    };

    public static void enqueue(RoomTopic topic) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        pendingRequests.put(topic.id, topic);
        // Posting only when the size becomes 1 avoids starting a second chain while entries are
        // already waiting. For example, if ids 5 then 3 are enqueued before the drain runs, there
        // is one post and 3 leaves first because keys stay sorted.
        if (pendingRequests.size() == 1) MainThreadExecutor.post(drainTask);
    }

}
