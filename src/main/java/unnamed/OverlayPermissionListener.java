/*
 * Dialog choice handler that sends the user to the system screen for granting this app the
 * draw-over-other-apps permission. It dismisses the dialog first and ignores the chosen index.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ReadTracker;

import app.ui.MainActivity;

public final class OverlayPermissionListener implements OnSelectionListener {

    public final MainActivity activity;
    public OverlayPermissionListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onSelected(Dialog3 dialog3, int i) {
        MainActivity mainActivity = this.activity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog3.dismiss();
        try {
            // Request code 101 identifies the result when the user returns to MainActivity. The
            // package: URI opens the settings page for this app only.
            mainActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",

                    Uri.parse("package:" + mainActivity.getPackageName())), 101);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the settings intent, the error is printed and the activity's
            // own overlay permission dialog is shown instead.
            e.printStackTrace();
            mainActivity.showOverlayPermissionDialog();
        }
    }
}
