/*
 * Exposes a layout-direction default of 0 and a helper that asks the platform's TextUtils for a
 * locale's layout direction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionUtils {
    public static final int DEFAULT_DIRECTION;

    public static final class LayoutDirectionHelper {
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }

    static {
        DEFAULT_DIRECTION = 0;
        new Locale("", "");
    }
}
