/*
 * Selection listener that ignores both the dialog and the index it is given and calls
 * dismissProgress on the DialogManager it was built with.
 */
package unnamed;

import app.common.ReadTracker;

public final class ClickListenerWrapper implements OnSelectionListener {
    public final DialogManager target;

    public ClickListenerWrapper(DialogManager target) {
        this.target = target;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.target.dismissProgress();
    }
}
