package unnamed;

import android.view.View;

import app.moment2.MyRoomFragment;

/**
 * Long press on the "my room" card: opens the room's menu.
 */
public final class MyRoomLongClickListener implements View.OnLongClickListener {
    public final MyRoomFragment fragment;
    public final ChatRoom room;

    public MyRoomLongClickListener(MyRoomFragment fragment, ChatRoom room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.showRoomMenu(room);
        return true;
    }
}
