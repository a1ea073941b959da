/*
 * When a dialog option is selected, updates the shared read counter, calls the report no-op and
 * opens the help page from the host activity; the dialog and the selected index are ignored.
 */
package unnamed;

import app.bottle.ReportManager;

import app.ui.BaseActivity;

import app.common.ReadTracker;

public final class ActivityCloseListener implements OnSelectionListener {
    public final BaseActivity host;

    public ActivityCloseListener(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        BaseActivity activity = this.host;
        activity.getActivity();
        JumpUtils.openHelpPage(activity);
    }
}
