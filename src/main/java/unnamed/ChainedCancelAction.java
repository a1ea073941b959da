/*
 * Selection listener that passes the dialog and index to an optional delegate listener and then
 * dismisses the dialog, so the delegate runs while the dialog is still showing.
 */
package unnamed;

import app.common.ReadTracker;

public final class ChainedCancelAction implements OnSelectionListener {
    public final OnSelectionListener delegate;

    public ChainedCancelAction(OnSelectionListener delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.delegate != null) {
            OnSelectionListener listener = this.delegate;
            listener.onSelected(dialog, index);
        }
        // Reached even with a null delegate, but not if the delegate throws.
        dialog.dismiss();
    }
}
