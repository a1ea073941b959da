/*
 * Thin helpers over platform APIs: one returns the first locale of a LocaleList, the other sets a
 * notification builder's custom content view.
 */
package unnamed;

import android.app.Notification;
import android.os.LocaleList;
import android.widget.RemoteViews;

import java.util.Locale;

public final class NotificationCompatUtil {

	public static Locale localeOf(LocaleList localeList) {
		return localeList.get(0);
	}

	public static void applyCustomView(Notification.Builder builder, RemoteViews remoteViews) {
		builder.setCustomContentView(remoteViews);
	}
}
