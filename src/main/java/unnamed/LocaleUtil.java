/*
 * Reads the default locale or a context's first configured locale, and switches both the default
 * locale and a context's resources to a given language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the program shows: set on the application and each activity.
 */
public final class LocaleUtil {

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static Locale getActivityLocale(Context context) {
        // Returns the first entry of the resources' locale list, which is the one that resources
        // resolve against.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static void applyLocale(Context context, String language, Locale current) {
        // A null or empty language leaves everything unchanged.
        if (language == null || language.length() == 0) {
            return;
        }
        // Underscores become hyphens, so "zh_CN" parses as the zh-CN locale.
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        // Skips the update when the parsed locale already equals current.
        if (current != null && locale.equals(current)) {
            return;
        }
        applyLocale(context, locale);
    }

    public static void applyLocale(Context context, Locale locale) {
        // Only this context's Resources are updated, in addition to the JVM-wide default locale.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
