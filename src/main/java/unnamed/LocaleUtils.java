package unnamed;

import java.util.Locale;

import app.bottle.StringUtils;
import app.common.RcApplication;

public class LocaleUtils extends StringUtils {
    /** Version B's restart of the app (its home screen's overlay tip): the launch screen opened anew, the task cleared. */
    public static void restart(android.app.Activity activity) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    /** The language the app shows, as its resources are set. */
    public static Locale getLanguageLocale() {
        return RcApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
    }

    /** The device's region. */
    public static Locale getCountryLocale() {
        return Locale.getDefault();
    }

    /** Version B's name: the text, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
