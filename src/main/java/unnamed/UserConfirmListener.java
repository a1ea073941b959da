/*
 * Adds the user id fixed at construction to the blacklist when a dialog option is selected,
 * whichever option index it is.
 */
package unnamed;

/**
 * Confirms putting the user on the blacklist.
 */
public final class UserConfirmListener implements OnSelectionListener {
    public final int userId;

    public UserConfirmListener(int userId) {
        this.userId = userId;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        UserRelationManager.getInstance().addToBlackList(userId);
    }
}
