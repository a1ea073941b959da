package unnamed;

import android.os.Bundle;

/**
 * Version B's apply list page of the room's member tabs (ManageTabsActivity): the program's
 * JoinVipAuditFragment of the room, with the role, made by the companion.
 */
public final class ApplyListFragment {
    public static final Factory Companion = new Factory();

    public static final class Factory {
        public JoinVipAuditFragment newInstance(int roomId, int role) {
            Bundle args = new Bundle();
            args.putInt("extra_role", role);
            args.putInt("extra_rid", roomId);
            JoinVipAuditFragment fragment = new JoinVipAuditFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
