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
        AvatarFrameAdapter redAdapter = dialog.redUsersAdapter;
        SeatUserAdapter userAdapter = dialog.userListAdapter;
        AccountState member = (AccountState) redAdapter.getItemOrNull(position);
        if (member != null) {
            redAdapter.removeItem(position);
            userAdapter.addData(member);
            return;
        }
        AccountState selected = (AccountState) userAdapter.getItemOrNull(userAdapter.selectedPosition);
        if (selected != null) {
            userAdapter.removeItem(selected);
            redAdapter.addItem(selected);
        }
    }
}
