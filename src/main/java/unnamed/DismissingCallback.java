/*
 * A shared listener that dismisses the dialog on any selection, whatever the index, and whose get
 * returns the DismissFlag value from DismissFlagHolder's supplier.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissingCallback implements OnSelectionListener, CancelCallback {
    @Override
    public Object get() {
        return ((DismissFlag) DismissFlagHolder.INSTANCE.supplier.get()).value();
    }

    public static final DismissingCallback INSTANCE = new DismissingCallback();

    @Override
    public void onSelected(Dialog3 dialog, int fieldIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
