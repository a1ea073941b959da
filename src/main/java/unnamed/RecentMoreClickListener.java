package unnamed;

import android.content.Intent;
import android.view.View;

import app.moment2.MyRoomFragment;
import app.ui.RoomListActivity;

/**
 * "More" beside the recent rooms: opens the full list of recently visited rooms.
 */
public final class RecentMoreClickListener implements View.OnClickListener {
    public final MyRoomFragment fragment;

    public RecentMoreClickListener(MyRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), RoomListActivity.class));
    }
}
