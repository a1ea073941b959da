/*
 * Click listener whose action depends on the int passed to its constructor. For type 0 it calls
 * ReportManager.noop() only while DialogManager's instance holds an activity. Every other type
 * returns without doing anything else.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;

public final class ClickAction implements View.OnClickListener {
    public final int type;

    public ClickAction(int n) {
        this.type = n;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is handled on its own; every other value goes to the default branch.
        switch (this.type) {
            case 0: {
                int dialogState = 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (DialogManager.getInstance().getActivity() != null) {
                    ReportManager.noop();
                }
                return;
            }
            default: {
                int configState = 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return;
            }
        }
    }
}
