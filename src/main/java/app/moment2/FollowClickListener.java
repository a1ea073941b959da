/*
 * On tap, sends a ReportManager report and then shows a PushInfoDialog through the held fragment's
 * fragment manager. The flag fixed at construction picks a branch, but both branches make the same
 * report call.
 */
package app.moment2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.bottle.ReportManager;
import app.common.ReadTracker;

public final class FollowClickListener implements View.OnClickListener {
    public final boolean flag;
    public final Fragment outer;

    public FollowClickListener(Fragment outer, boolean flag) {
        this.outer = outer;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (flag) {
            ReportManager.report();
        } else {
            ReportManager.report();
        }
        Fragment fragment = outer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getFragmentManager() needs the fragment to be attached. The dialog is added under an
        // empty tag, so the tag cannot tell instances apart.
        new PushInfoDialog().show(fragment.getFragmentManager(), "");
    }
}
