/*
 * Launches the gift-rank UserProfileActivity through launchWithAction when tapped. It passes the
 * owning adapter's context, the moment item and the fixed arguments 0 and 1, then branches on the
 * adapter's kind.
 */
package app.channel;

import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.gift.rank.UserProfileActivity;

import unnamed.SongRoomInfo;

public final class MoreClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public MoreClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The context comes from the owning adapter, so the adapter must hold one before any tap
        // reaches here.
        UserProfileActivity.launchWithAction(owner.context, item, 0, 1);
        ReportManager.noop();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (owner.kind) {
            case 111: {
                ReportManager.noop();
                break;
            }
            case 222: {
                ReportManager.noop();
                break;
            }
            case 333: {
                ReportManager.noop();
                break;
            }
        }
    }
}
