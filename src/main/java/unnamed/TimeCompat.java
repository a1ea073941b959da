/*
 * Small wrappers around platform APIs that need API level 26: one adjusts a notification builder's
 * timeout, and one builds a timestamp formatter.
 */
package unnamed;

import android.app.Notification;

import java.time.format.DateTimeFormatter;

public final class TimeCompat {
    public static Notification.Builder disableTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0);
    }

    public static DateTimeFormatter createIsoFormatter() {
        // Z prints the zone offset as hours and minutes without a colon, such as +0100, so the
        // value formatted must carry an offset; a plain LocalDateTime fails.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }
}
