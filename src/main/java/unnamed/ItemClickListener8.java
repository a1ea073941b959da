package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.moment2.MyRoomFragment;

public final class ItemClickListener8 implements RecyclerAdapter.ItemClickListener {
    public final MyRoomFragment owner;

    public ItemClickListener8(MyRoomFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View clickedView, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = clickedView.getId();
        // index is read but not used.
        int index = MyRoomFragment.ENTRY_EVENTS_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The item is looked up by position in collectAdapter, not in the adapter passed in, and
        // is cast to ChatRoom.
        ChatRoom room = (ChatRoom) owner.collectAdapter.getItem(position);
        // The clicked view's id picks the room event to post.
        MyRoomFragment.postRoomEvent(id, room);
    }
}
