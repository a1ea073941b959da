package unnamed;

import java.util.Locale;

import app.bottle.StringUtils;
import app.common.RcApplication;

public class LocaleUtils extends StringUtils {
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
}
