/*
 * Opens PostListActivity for a post chosen through a RankingFragment's PostSelector.
 */
package app.feed;

import android.content.Context;

import app.common.ReadTracker;

import unnamed.PostItem;
import unnamed.PostSelector;
import unnamed.RankingFragment;

public final class OpenPostListener implements PostSelector.Listener {

    public final RankingFragment host;

    public OpenPostListener(RankingFragment fragment) {
        super();
        this.host = fragment;
    }


    @Override
    public final void onPostSelected(PostItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context context = host.getContext();
        // getContext() returns null while the fragment is not attached, and then the selection is
        // ignored.
        if (context != null) {
            PostListActivity.Launcher.launch(context, item);
        }
    }

}
