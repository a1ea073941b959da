/*
 * Acts on a choice from the photo viewer's profile popup menu: report or block for one user. Any
 * other action value does nothing.
 */
package unnamed;

import app.ui.PhotoViewerActivity;
import moment.MomentReporter;

public final class ProfileMenuActionListener implements PopupWindowProfileMenu.ActionListener {
    public final PhotoViewerActivity activity;
    public final int usId;

    public ProfileMenuActionListener(PhotoViewerActivity activity, int usId) {
        this.activity = activity;
        this.usId = usId;
    }

    @Override
    public final void onAction(int action) {
        if (action == PopupWindowProfileMenu.ACTION_REPORT) {
            // The reporter is created on first use and stored on the activity, so later reports
            // reuse the same instance.
            if (activity.mReporter == null) {
                activity.mReporter = new MomentReporter(activity);
            }
            activity.mReporter.report(usId);
        } else if (action == PopupWindowProfileMenu.ACTION_BLOCK) {
            SongRoomInfo info = PhotoViewerActivity.getPhotoInfo(activity);
            // Blocking takes the uid from the shown photo's info, not usId. When getPhotoInfo
            // finds nothing, no one is blocked.
            if (info != null) {
                UserRelationManager.getInstance().addToBlackList(info.getUid());
            }
        }
    }
}
