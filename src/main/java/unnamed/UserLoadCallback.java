package unnamed;

import app.im.UserInfo2;

/**
 * Hands the fetched profile of the signed-in user to the birthday dialog that asked for it.
 */
public final class UserLoadCallback implements UserCache.UserInfoListener {
    public final BirthdayTipDialog dialog;

    public UserLoadCallback(BirthdayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUserInfo(boolean success, UserInfo2 info) {
        if (success && dialog.getView() != null) {
            dialog.bindUser(info);
        }
    }
}
