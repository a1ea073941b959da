/*
 * Forwards a tap on a moment's action view to the listener held by the MomentAdapter, passing the
 * tapped view and the item this listener was built for.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import unnamed.SongRoomInfo;

public final class ActionClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public ActionClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // No listener set on the adapter means the tap does nothing.
        if (MomentAdapter.getListener(owner) != null) {
            MomentAdapter.getListener(owner).onActionClicked(v, item);
        }
    }
}
