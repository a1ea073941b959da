/*
 * Static shortcuts to application resources through the application instance, so callers need no
 * Context; getStringById is the same lookup as getString.
 */
package unnamed;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import app.common.RcApplication;

public final class ResourceHelper {
    public static Resources getInstance() {
        return RcApplication.getInstance().getResources();
    }

    public static String getString(int id) {
        return getInstance().getString(id);
    }

    public static String getStringById(int id) {
        return getString(id);
    }

    public static int getColor(int id) {
        // ContextCompat resolves the color with the application's theme, not with any activity's
        // theme.
        return ContextCompat.getColor(RcApplication.getInstance(), id);
    }
}
