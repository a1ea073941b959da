/*
 * Opens PhotoViewerActivity for a moment when an entry in its inner list is tapped. The activity
 * gets the adapter's context, the moment item and the tapped entry's position in that list.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import app.ui.PhotoViewerActivity;

import unnamed.RecyclerAdapter;
import unnamed.SongRoomInfo;

public final class ItemSelectListener implements RecyclerAdapter.OnItemClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public ItemSelectListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PhotoViewerActivity.start(owner.context, item, position);
    }
}
