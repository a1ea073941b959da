/*
 * Static one-line wrappers around framework calls. They cover BitmapFactory.Options colour space
 * and config fields, creation and lookup of notification channels by fixed ids, a Bundle-based
 * ContentResolver query, a StrictMode detector, adaptive icon construction and Canvas.clipOutRect.
 * The framework members used were added in API level 26, so callers need a version check first.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;

public final class PlatformApi {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The returned channel takes effect
        // only once passed to createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // The Bundle is passed as query arguments and no cancellation signal is given. The Cursor
        // can be null, and the caller owns it and must close it.
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static AdaptiveIconDrawable createAdaptiveIcon(Drawable drawable, Drawable drawable2) {
        return new AdaptiveIconDrawable(drawable, drawable2);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void noOp() {
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
