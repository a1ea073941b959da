/*
 * Pushes a prepared list into the activity's follow-list adapter, then switches toolbar5 between
 * its has-items and message states depending on whether the adapter reports any data. Any
 * exception, including one from CacheManager.prepare, is swallowed and silently ends the update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import app.ui.UserListActivity;

public final class ListUpdateTask implements Runnable {
    public final List pending;
    public final UserListActivity host;

    public ListUpdateTask(UserListActivity activity, ArrayList items) {
        this.host = activity;
        this.pending = items;
    }

    @Override
    public final void run() {
        UserListActivity self = this.host;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            CacheManager.prepare();
            int i = UserListActivity.ZERO_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            FollowListAdapter listAdapter = self.userAdapter;
            List list = this.pending;
            // The adapter takes the same list object this task was built with.
            listAdapter.setItems(list);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The choice rests on the adapter's own data count after setItems, not on the size of
            // the list passed in.
            if (self.userAdapter.getDataCount() > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                self.toolbar5.onHasItems();
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                self.toolbar5.showMessage();
            }
        } catch (Exception unused) {
        }
    }
}
