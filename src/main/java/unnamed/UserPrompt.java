package unnamed;

import android.app.Activity;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.im.UserInfo2;
import app.visitor.UserProfileActivity;

/**
 * Tells the user in front that another user turned to them (notice msgType 3, the same text as
 * its chat line); the button opens that user's profile.
 */
public final class UserPrompt {

    public static void show(final UserInfo2 user) {
        final Activity activity = JumpUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TipDialog dialog = new TipDialog(activity);
        dialog.setMessage(user.getNick() + RcApplication.getStringRes(R.string.j3));
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.dy), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                dialog.dismiss();
                UserProfileActivity.openProfile(activity, user.getUid());
            }
        });
        dialog.show();
    }
}
