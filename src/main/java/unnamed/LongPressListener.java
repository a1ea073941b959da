/*
 * Long-click handler for one TalkListAdapter row that forwards the press to the adapter's item
 * long-click listener, if one is set, and reports the event as consumed only when that listener
 * returns true.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class LongPressListener implements View.OnLongClickListener {
    public final TalkListAdapter owner;
    public final RoomData data;

    public LongPressListener(TalkListAdapter owner, RoomData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerAdapter adapter = this.owner;
        RoomData data = this.data;
        RecyclerAdapter.OnItemLongClickListener listener = adapter.longClickListener;
        if (listener != null) {
            // The position is found by lastIndexOf at press time, not stored, so it follows later
            // inserts and removals; if the data is gone from the list, -1 is passed.
            boolean z = listener.onItemLongClick(adapter, view, adapter.getData().lastIndexOf(data));
            if (z) {
                return true;
            }
        }
        return false;
    }
}
