/*
 * Reports whether the calling thread's Looper is the application's main Looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {
    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
