/*
 * Resets the friend list on click: it makes the activity's empty view invisible (the view still
 * keeps its layout space), stops the activity's loader and then calls loadFriends with 0, so the
 * old load is stopped before the new one begins.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.FriendListActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final FriendListActivity activity;

    public HideViewClickListener(FriendListActivity friendListActivity) {
        this.activity = friendListActivity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FriendListActivity friendListActivity = this.activity;
        friendListActivity.emptyView.setVisibility(View.INVISIBLE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        friendListActivity.loader.stop();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        friendListActivity.loadFriends(0);
    }
}
