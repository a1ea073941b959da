package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {

    /**
     * Returns the package that holds the Google Play services "unknown issue" string resource,
     * or the context's own package name if that resource cannot be found.
     *
     * @param context The context whose resources are searched.
     * @return The resource package name, or the context's package name.
     */
    public static String getPackageNameOrDefault(Context context) {
        String packageName;
        try {
            Resources resources = context.getResources();
            packageName = resources.getResourcePackageName(CommonStrings.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /** A string of the app's resources. */
    public static String getString(int resId) {
        return app.common.RcApplication.getInstance().getString(resId);
    }

    /** A colour of the app's resources. */
    public static int getColor(int resId) {
        return app.common.RcApplication.getInstance().getColor(resId);
    }
}
