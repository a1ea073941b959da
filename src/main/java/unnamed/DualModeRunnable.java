/*
 * Runnable carrying one of two jobs, chosen by which constructor built it. Mode 0 hands a URL, a
 * holder, a tag, a lock and a condition to OidcSecurityUtil.a. Mode 1 reports a parsed video item
 * to an optional cache callback, then queues a ParseCompleteTask on CacheManager's executor. The
 * four Object fields hold each mode's arguments and are cast back in run.
 */
package unnamed;

import com.facebook.internal.security.OidcSecurityUtil;

import java.net.URL;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class DualModeRunnable implements Runnable {
    public final int mode;
    public final String tag;
    /**
     * The slots are shared across modes: mode 0 stores URL, holder, lock and condition; mode 1
     * stores callback, video item, manager and the second string.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DualModeRunnable(URL url, ValueHolder valueHolder, String str, ReentrantLock reentrantLock, Condition condition) {
        this.mode = 0;
        this.first = url;
        this.second = valueHolder;
        this.tag = str;
        this.third = reentrantLock;
        this.fourth = condition;
    }

    public DualModeRunnable(CacheManager.CacheCallback cacheCallback, CacheManager manager, VideoItem videoItem, String str, String str2) {
        this.mode = 1;
        this.tag = str;
        this.first = cacheCallback;
        this.second = videoItem;
        this.third = manager;
        this.fourth = str2;
    }

    @Override
    public final void run() {
        // Only the two constructors set mode, to 0 or 1; any value other than 0 falls to the
        // default branch.
        switch (this.mode) {
            case 0:
                OidcSecurityUtil.a((URL) this.first, (ValueHolder) this.second, this.tag, (ReentrantLock) this.third, (Condition) this.fourth);
                return;
            default:
                CacheManager.CacheCallback callback = (CacheManager.CacheCallback) this.first;
                VideoItem videoItem = (VideoItem) this.second;
                CacheManager manager = (CacheManager) this.third;
                String name = (String) this.fourth;
                // These checks come before the callback, so a null item or manager throws before
                // anything is reported or queued.
                Intrinsics.checkNotNullParameter(videoItem, "$videoItem");
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter("================ " + this.tag + " parser complete ================", "msg");
                // The callback is optional; the follow-up task is queued whether or not it is
                // present.
                if (callback != null) {
                    callback.onComplete(videoItem);
                }
                // The follow-up receives the literal 6 together with the manager, the item and the
                // second string.
                CacheManager.CacheExecutor.execute(new ParseCompleteTask(6, manager, videoItem, name));
                return;
        }
    }
}
