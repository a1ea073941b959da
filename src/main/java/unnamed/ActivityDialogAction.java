package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings for a result under requestCode, so the screen can
 * retry once the user comes back.
 */
public final class ActivityDialogAction implements OnSelectionListener {
    public final Activity activity;
    public final int requestCode;

    public ActivityDialogAction(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
