package unnamed;

/**
 * Confirm button of the blacklist dialog: takes the user off the blacklist.
 */
public final class BlacklistDialogRemoveAction implements OnSelectionListener {
    public final UserRelationManager manager;
    public final int uid;

    public BlacklistDialogRemoveAction(UserRelationManager manager, int uid) {
        this.manager = manager;
        this.uid = uid;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        manager.removeFromBlackList(uid);
    }
}
