/*
 * Static helpers that create a Typeface.Builder from a file descriptor, apply font variation
 * settings to a TextView, and build a notification channel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.FileDescriptor;

public final class SystemApiHelper {
    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static void setFontVariation(TextView view, String str) { view.setFontVariationSettings(str); }

    /**
     * Importance 3 is the platform's default notification importance level.
     */
    public static NotificationChannel createChannel() { return new NotificationChannel("NEW_CHANNEL_ID", "NORMAL", 3); }
}
