package unnamed;

import android.os.Build;

public final class PendingIntentFlags {
    /**
     * Holds 0 before API 31, so it can be OR-ed in unconditionally.
     */
    public static final int pendingIntentMutableFlag;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_MUTABLE, which exists only from API 31 on.
            i = 33554432;
        } else {
            i = 0;
        }
        pendingIntentMutableFlag = i;
    }
}
