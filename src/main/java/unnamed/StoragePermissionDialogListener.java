/*
 * Closes the selection dialog and, for any selection, asks for image-media read permission on
 * Android 13 and later. On older versions it opens this app's page in the system settings instead.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.common.ReadTracker;

public final class StoragePermissionDialogListener implements OnSelectionListener {
    public final Activity activity;

    public StoragePermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog3.dismiss();
        Activity activity = this.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The activity's permission-result callback receives request code 202.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 202);
        } else {
            JumpUtils.openAppSettings(activity.getApplicationContext(), activity.getPackageName());
        }
    }
}
