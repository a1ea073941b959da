/*
 * Click listener tied to one chat room: each click hands the clicked view's id and that room to
 * the static MyRoomFragment.postRoomEvent, so several views can share it and be told apart by id.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.moment2.MyRoomFragment;

public final class HostClickListener implements View.OnClickListener {
    public final MyRoomFragment host;
    public final ChatRoom item;

    public HostClickListener(MyRoomFragment host, ChatRoom item) {
        this.host = host;
        this.item = item;
    }

    /**
     * Passes the clicked view's id and this listener's room to MyRoomFragment.onRoomItemClick.
     */
    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = v.getId();
        MyRoomFragment.postRoomEvent(id, item);
    }
}
