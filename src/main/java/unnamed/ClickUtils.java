package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: a second tap on the same view within the interval counts as fast.
 */
public final class ClickUtils {
    public static final long INTERVAL = 500L;
    public static int lastId;
    public static long lastTime;

    public static synchronized boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
