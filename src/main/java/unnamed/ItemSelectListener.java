/*
 * Long-click handler for MyRoomFragment's list that opens the room menu for the pressed item and
 * returns true.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.moment2.MyRoomFragment;

public final class ItemSelectListener implements RecyclerAdapter.OnItemLongClickListener {
    public final MyRoomFragment fragment;

    public ItemSelectListener(MyRoomFragment myRoomFragment) {
        this.fragment = myRoomFragment;
    }

    @Override
    public final boolean onItemLongClick(RecyclerAdapter adapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int value = MyRoomFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MyRoomFragment myRoomFragment = this.fragment;
        // The adapter item at position i must be a ChatRoom, otherwise the cast throws
        // ClassCastException.
        myRoomFragment.showRoomMenu((ChatRoom) adapter.getItem(i));
        return true;
    }
}
