/*
 * Stateless shared instance with two roles. As a selection listener it cancels the dialog that
 * reported the pick. As a CancelCallback it returns the current value held by FlagSource's holder.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class NoOpCancelable implements OnSelectionListener, CancelCallback {
    public static final NoOpCancelable INSTANCE = new NoOpCancelable();

    @Override // unnamed.OnSelectionListener
    public void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog3.cancel();
    }

    @Override // unnamed.CancelCallback
    public Object get() {
        List list = Defaults.ALL;
        return FlagSource.holder.get().value();
    }
}
