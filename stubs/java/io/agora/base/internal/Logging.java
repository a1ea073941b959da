package io.agora.base.internal;

import android.util.Log;

/**
 * Stands in for Agora's io.agora.base.internal.Logging (the RTC stand-in, see io.agora.rtc2.RtcEngine): writes to
 * the Android log.
 */
public class Logging {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
