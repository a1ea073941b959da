package unnamed;

import android.app.Activity;

/**
 * Opens this app's system settings page, where a refused permission can be granted, and closes the
 * dialog.
 */
public final class OpenSettingsClickListener implements OnSelectionListener {
    public final Activity activity;

    public OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        JumpUtils.openAppSettings(activity, activity.getPackageName());
    }
}
