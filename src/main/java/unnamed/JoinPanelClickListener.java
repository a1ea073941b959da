/*
 * Click listener that hides the FriendListFragment's state view, starts its loading view and
 * reloads the friend list from page 0.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class JoinPanelClickListener implements View.OnClickListener {
    public final FriendListFragment panel;

    public JoinPanelClickListener(FriendListFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FriendListFragment fragment = this.panel;
        // INVISIBLE keeps the state view's layout space, unlike GONE, so the layout does not shift
        // while loading.
        FriendListFragment.getStateView(fragment).setVisibility(View.INVISIBLE);
        FriendListFragment.getLoadingView(fragment).start();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.loadFriendList(0);
    }
}
