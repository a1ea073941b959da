/*
 * Asks UserRelationManager to request the profile of the moment's author when the clicked view is
 * tapped, using the uid of the SongRoomInfo captured at construction.
 */
package app.moment;

import android.view.View;

import app.common.ReadTracker;

import unnamed.UserRelationManager;
import unnamed.SongRoomInfo;

public final class FollowClickListener implements View.OnClickListener {

    public final SongRoomInfo info;

    public FollowClickListener(SongRoomInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRelationManager.getInstance().requestUserProfile(info.getUid());
    }

}
