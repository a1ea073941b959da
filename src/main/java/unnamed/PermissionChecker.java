package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Version B's name of the permission check: whether the context holds the permission
 * (PackageManager.PERMISSION_GRANTED, 0) or not.
 */
public final class PermissionChecker {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
