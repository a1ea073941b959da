package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.visitor.UserProfileActivity;

/**
 * A row tap in a fragment's list, told apart by kind: 0 opens the charm-ranked user's profile, 2 opens the
 * ride owner's page as the ride title does (read from DialogClickDispatcher kind 5), 4 enters the room.
 */
public final class OnItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final Fragment fragment;
    public final int kind;

    public OnItemClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        Object item = adapter.getItemOrNull(position);
        if (kind == 0 && item instanceof UserInfo3.RankedUser) {
            UserProfileActivity.openProfile(fragment.requireContext(), ((UserInfo3.RankedUser) item).uid);
        } else if (kind == 2 && item != null) {
            new DialogClickDispatcher(fragment, 5).onClick(view);
        } else if (kind == 4 && item instanceof RoomData) {
            KroomHelperKt.openRoom(((RoomData) item).getRoomId());
        }
    }
}
