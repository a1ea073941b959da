/*
 * Computes once, at class load, the PendingIntent mutability flag: FLAG_MUTABLE on Android 12 (S)
 * and later, and 0 on older releases.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int pendingIntentMutableFlag;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            i = PendingIntent.FLAG_MUTABLE;
        } else {
            i = 0;
        }
        pendingIntentMutableFlag = i;
    }
}
