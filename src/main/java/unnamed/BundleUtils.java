/*
 * Static helper that cannot be instantiated; ofInt returns a new Bundle holding just that int
 * under the key.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds one-entry argument bundles.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle ofInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
