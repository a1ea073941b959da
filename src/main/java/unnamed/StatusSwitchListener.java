/*
 * Dialog selection handler on RecordListActivity that cancels the dialog and looks up the visible
 * item at index fetchState. It then posts a status request for that item's id through
 * UserRelationManager.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.ui.RecordListActivity;

public final class StatusSwitchListener implements OnSelectionListener {
    public final RecordListActivity activity;

    public StatusSwitchListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
        int value = RecordListActivity.defaultValue;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecordListActivity activity = this.activity;
        ArrayList<FocusState> arrayList = activity.visibleItems;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // fetchState serves as the list index and is also passed on to the request. It must lie
        // within visibleItems, or get throws IndexOutOfBoundsException.
        FocusEntry focusEntry = arrayList.get(activity.fetchState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A queryType of 2 sends request code 3201, and every other type sends 3202.
        if (activity.queryType == 2) {
            UserRelationManager manager = UserRelationManager.getInstance();
            int id = focusEntry.id;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            manager.postUserStatusRequest(id, 3201, activity.fetchState);
        } else {
            UserRelationManager manager = UserRelationManager.getInstance();
            int id = focusEntry.id;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            manager.postUserStatusRequest(id, 3202, activity.fetchState);
        }
    }
}
