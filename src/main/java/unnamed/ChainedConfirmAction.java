/*
 * Selection listener that forwards the dialog and index to an optional delegate and afterwards
 * dismisses the dialog.
 */
package unnamed;

import app.common.ReadTracker;

public final class ChainedConfirmAction implements OnSelectionListener {
    public final OnSelectionListener delegate;

    public ChainedConfirmAction(OnSelectionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null delegate is skipped. If the delegate throws, the dismiss below is not reached.
        if (this.delegate != null) {
            OnSelectionListener listener = this.delegate;
            listener.onSelected(dialog, index);
        }
        dialog.dismiss();
    }
}
