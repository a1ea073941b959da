package unnamed;

import java.util.Locale;

import app.bottle.StringUtils;
import app.common.RcApplication;
import com.ysl.talk.R;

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

    /** Version B's name (RankListAdapter's seat badge) for the star level icon. */
    public static int getBadgeResource(int level) {
        return getStarLevelIcon(level);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Version B's form: the image of a digit 0-9 (the first digit set of StringUtils.buildNumberSpans), 0 for others. */
    public static int getDigitResource(Integer digit) {
        int[] digits = {R.drawable.a0m, R.drawable.a0n, R.drawable.a0o, R.drawable.a0p, R.drawable.a0q,
                R.drawable.a0r, R.drawable.a0s, R.drawable.a0t, R.drawable.a0u, R.drawable.a0v};
        return digit != null && digit >= 0 && digit <= 9 ? digits[digit] : 0;
    }
}
