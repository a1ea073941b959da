/*
 * Handles a dialog selection by one of two actions fixed at construction by kind. Kind 0
 * blacklists the user shown in a UserProfileActivity, and any other kind opens the system settings
 * page for this app; the dialog and which arguments are not used.
 */
package unnamed;

import android.app.Activity;

import app.common.ReadTracker;
import app.visitor.UserProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionListener implements OnSelectionListener {
    public final int kind;
    public final Activity activity;

    public ActivityActionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        switch (kind) {
            case 0:
                // The cast is unchecked, so kind 0 must only be paired with a UserProfileActivity
                // or this throws ClassCastException.
                UserProfileActivity userProfileActivity = (UserProfileActivity) activity;
                int result = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(userProfileActivity, "this$0");
                UserRelationManager.getInstance().addToBlackList(userProfileActivity.getViewModel().getUserId());
                break;
            default:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Passes the application context together with this app's package name, so the
                // settings page opened is the one for this app.
                JumpUtils.openAppSettings(activity.getApplicationContext(), activity.getPackageName());
                break;
        }
    }
}
