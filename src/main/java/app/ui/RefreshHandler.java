package app.ui;

import app.common.ReadTracker;

import unnamed.AbstractPlatformBase;
import unnamed.UserRelationManager;

// Reloads the list from the first entry on pull-to-refresh.
public final class RefreshHandler extends AbstractPlatformBase {
    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Offset 0 makes the result handler clear the old entries before adding new ones.
        UserRelationManager.getInstance().getBlackList(0);
    }
}
