/*
 * Item click handler for a room list. A click passes the clicked view's id and the adapter item at
 * that position, cast to ChatRoom, to MyRoomFragment.postRoomEvent.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.moment2.MyRoomFragment;

public final class ItemClickListener8 implements RecyclerAdapter.OnItemClickListener {
    public final MyRoomFragment owner;

    public ItemClickListener8(MyRoomFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View clickedView, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = clickedView.getId();
        int index = MyRoomFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast assumes the adapter holds ChatRoom items; any other item type throws
        // ClassCastException here.
        ChatRoom room = (ChatRoom) adapter.getItem(position);
        MyRoomFragment.postRoomEvent(id, room);
    }
}
