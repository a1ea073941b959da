package unnamed;

import android.provider.Settings;

import app.common.RcApplication;

/** Version B's permission checks (its home screen's overlay tip): whether the app may draw over other apps. */
public final class PermissionHelper {
    public static boolean isOverlayAllowed() {
        return Settings.canDrawOverlays(RcApplication.getInstance());
    }
}
