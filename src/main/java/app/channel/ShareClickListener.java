/*
 * Opens a private chat with the user whose uid the moment item holds when the view is tapped. It
 * uses the owning adapter's context to start PrivateChatActivity.
 */
package app.channel;

import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.ui.PrivateChatActivity;

import unnamed.SongRoomInfo;

public final class ShareClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public ShareClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrivateChatActivity.launchChat(owner.context, item.getUid());
        ReportManager.noop();
    }
}
