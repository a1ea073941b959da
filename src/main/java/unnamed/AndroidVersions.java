package unnamed;

import android.os.Build;

import java.util.Locale;

public final class AndroidVersions {
    // Also true on a preview build of API 32 whose codename is Tiramisu or later
    public static boolean isAtLeastTiramisu() {
        int i = Build.VERSION.SDK_INT;
        boolean z = true;
        // True on API 33+, or on a non-release API 32 build whose codename sorts at or after
        // "TIRAMISU" case-insensitively.
        if (i < 33 && (i < 32 || (!"REL".equals(Build.VERSION.CODENAME) ? Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) < 0 : (z = false) == true))) {
            z = false;
        }
        return z;
    }
}
