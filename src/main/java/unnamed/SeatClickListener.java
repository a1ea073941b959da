package unnamed;

import android.view.View;

/**
 * Taps on the PK dialog's red team list: a red member moves to the user list; a tap on no member
 * moves the user list's selected member to the red team.
 */
public final class SeatClickListener implements RecyclerAdapter.OnItemClickListener {
    public final PkDialog dialog;

    public SeatClickListener(PkDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        move(dialog, dialog.redUsersAdapter, position);
    }

    /** A tap at position of a team's list (red or blue): its member back to the user list, or the selected user into its free place. */
    static void move(PkDialog dialog, AvatarFrameAdapter team, int position) {
        SeatUserAdapter userAdapter = dialog.userListAdapter;
        AccountState member = team.getItemOrNull(position);
        if (member != null) {
            team.removeItem(position);
            userAdapter.addData(member);
            return;
        }
        AccountState selected = userAdapter.getItemOrNull(userAdapter.selectedPosition);
        if (selected != null) {
            userAdapter.removeItem(selected);
            team.addItem(selected);
        }
    }
}
