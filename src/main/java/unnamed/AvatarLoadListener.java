package unnamed;

import app.room.ui.UserCardDialog;

/**
 * Watches the user card's custom header image: when it fails to load, the card's default
 * background comes back.
 */
public final class AvatarLoadListener implements Callback5 {
    public final UserCardDialog dialog;

    public AvatarLoadListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError() {
        dialog.headerView.setBackground(dialog.defaultBackground);
        dialog.setFollowed(false);
    }

    @Override
    public void onResult(String result) {
    }
}
