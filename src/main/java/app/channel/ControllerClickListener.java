package app.channel;

import android.view.View;

import app.gift.rank.UserProfileActivity;

import unnamed.SongRoomInfo;

/**
 * The comment count of a moment's card: opens the moment's detail with its comment button pressed (action 2), as the
 * activity card's comment button does.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public ControllerClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        UserProfileActivity.launchWithAction(owner.context, item, 0, 2);
    }
}
