/*
 * Clears the photo viewer's menuDialog field when the profile popup menu is dismissed, dropping
 * the activity's reference to it.
 */
package unnamed;

import app.ui.PhotoViewerActivity;

public final class ProfileMenuDismissListener implements PopupWindowProfileMenu.DismissListener {
    public final PhotoViewerActivity activity;

    public ProfileMenuDismissListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.menuDialog = null;
    }
}
