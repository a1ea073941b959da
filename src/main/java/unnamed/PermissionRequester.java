package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Version B's name of the permission request: the answer comes back to the activity's
 * onRequestPermissionsResult with the request code.
 */
public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
