/*
 * Pull-to-refresh callback for PtrFrameLayout; ItemListActivity installs it, and that activity's
 * onEvent handles the offset 0 reply.
 */
package app.ui;

import app.common.ReadTracker;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import unnamed.UserRelationManager;

// Reloads the list from the first entry on pull-to-refresh.
public final class RefreshHandler extends PtrDefaultHandler {
    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRelationManager.getInstance().getBlackList(0);
    }
}
