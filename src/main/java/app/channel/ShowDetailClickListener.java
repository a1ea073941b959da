/*
 * Opens the gift-rank UserProfileActivity through launchWithPlayTime when tapped. It passes the
 * owning adapter's context, the moment item and 0 as the last argument.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import app.gift.rank.UserProfileActivity;

import unnamed.SongRoomInfo;

public final class ShowDetailClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public ShowDetailClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserProfileActivity.launchWithPlayTime(owner.context, item, 0);
    }
}
