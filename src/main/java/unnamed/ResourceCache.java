/*
 * Queues users whose lookup passes a friend-status filter and drains them one per posted task.
 * loadItem fetches the user through UserCache. A matching result is stored in pendingItems under
 * its uid, and cleanupTask is posted. That task removes one entry, or empties the queue when the
 * app is not in the foreground.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import app.im.UserInfo2;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ResourceCache {
    // Takes the first queued user; clears the queue when the app is not in the foreground.
    public static final Runnable cleanupTask = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Index 0 holds the smallest uid, not the earliest queued one, because SparseArray
            // keeps its keys sorted.
            SparseArray<UserInfo2> arr = ResourceCache.pendingItems;
            if (arr.size() < 1) return;
            UserInfo2 firstItem = arr.valueAt(0);
            arr.removeAt(0);
            RcApplication app = RcApplication.getInstance();
            if (app.isForeground()) {
                JumpUtils.getTopActivity();
            } else {
                arr.clear();
            }
        }
    };
    public static final SparseArray<UserInfo2> pendingItems = new SparseArray<>();

    public static void loadItem(UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserCache cache = UserCache.getInstance();
        cache.getUserInfo(userInfo.getUid(), new UserCache.UserInfoListener() {
            @Override
            public final void onUserInfo(boolean success, UserInfo2 resultInfo) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Accepts friend values of 0 or below, or exactly 3, so 0 and 3 pass while 1 and 2
                // do not. A repeated uid replaces its earlier entry.
                if (success && userInfo.getUid() == resultInfo.getUid() && (resultInfo.getFriend() <= 0 || resultInfo.getFriend() == 3)) {
                    SparseArray<UserInfo2> arr = pendingItems;
                    arr.put(resultInfo.getUid(), resultInfo);
                    MainThreadExecutor.post(cleanupTask);
                }
            }
        }, userInfo);
    }
}
