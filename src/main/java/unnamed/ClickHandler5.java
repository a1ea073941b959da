/*
 * Reacts to a selection in a Dialog3 on one of two screens, with kind choosing the screen and
 * target holding it. Kind 0 treats target as a UserProfileActivity, and any other kind treats it
 * as a PkDialog. The dialog and index arguments are never read.
 */
package unnamed;

import android.app.Dialog;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.visitor.UserProfileActivity;

public final class ClickHandler5 implements OnSelectionListener {
    public final int kind;
    public final Object target;

    public ClickHandler5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSelected(Dialog3 dialogFragment, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0: {
                // Cancels the tip dialog if one exists, then asks UserRelationManager to request
                // the status of the user id from the activity's view model.
                UserProfileActivity activity = (UserProfileActivity) obj;
                int code = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Dialog dialog = activity.tipDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                UserRelationManager.getInstance().requestUserStatus(activity.getViewModel().getUserId());
                return;
            }
            default: {
                PkDialog pkDialog = (PkDialog) obj;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Maps the checked radio button to a PK mode. R.id.aoa gives 4, R.id.aob gives 2,
                // and any other id gives 0.
                switch (pkDialog.getModeGroup().getCheckedRadioButtonId()) {
                    case R.id.aoa:
                        PackedMath.setPkMode(4);
                        break;
                    case R.id.aob:
                        PackedMath.setPkMode(2);
                        break;
                    default:
                        PackedMath.setPkMode(0);
                        break;
                }
                return;
            }
        }
    }
}
