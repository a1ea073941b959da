package unnamed;

/**
 * Confirm button of the VIP list's dialogs that take a role ("admin" or "vip") away from a member of the room.
 */
public final class RoleRemoveAction implements OnSelectionListener {
    public final FriendSearchFragment fragment;
    public final int userId;
    public final String type;

    public RoleRemoveAction(FriendSearchFragment fragment, int userId, String type) {
        this.fragment = fragment;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ((VipListViewModel) fragment.viewModel).deleteRole(userId, fragment.resourceId, type);
    }
}
