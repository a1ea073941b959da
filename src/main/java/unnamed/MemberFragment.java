package unnamed;

/**
 * Version B's member list page of the room's member tabs (ManageTabsActivity): RoomFriendListFragment,
 * made with the room and the role by the companion.
 */
public final class MemberFragment {
    public static final Factory Companion = new Factory();

    public static final class Factory {
        public RoomFriendListFragment newInstance(int roomId, int role) {
            return RoomFriendListFragment.Companion.createWithIds(roomId, role);
        }
    }
}
