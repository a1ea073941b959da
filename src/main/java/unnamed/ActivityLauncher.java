/*
 * Opens MainTabActivity from the stored host activity whenever a selection is reported; the dialog
 * and index passed in are ignored.
 */
package unnamed;

import android.content.Intent;

import app.common.ReadTracker;

import app.ui.MainTabActivity;
import android.app.Activity;

public final class ActivityLauncher implements OnSelectionListener {
    public final Activity host;

    public ActivityLauncher(Activity themePackageActivity2) {
        this.host = themePackageActivity2;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int i) {
        // Rewrites the shared static counter, so 26 becomes ~(26 / 13) = ~2 = -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Activity themePackageActivity2 = this.host;
        themePackageActivity2.startActivity(new Intent(themePackageActivity2, MainTabActivity.class));
    }
}
