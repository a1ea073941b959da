/*
 * Stateless singleton that serves two callbacks. As a supplier it returns the settings from the
 * shared supplier. As a selection listener it cancels the dialog, whichever item was chosen.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class SessionCancelTask implements OnSelectionListener, CancelCallback {
    public static final SessionCancelTask INSTANCE;

    static {
        INSTANCE = new SessionCancelTask();
    }
    @Override
    public Object get() {
        // Reading the defaults makes sure that class is initialised first.
        final List defaults = Defaults.list;
        return SharedSupplier.INSTANCE.get().getSettings();
    }

    @Override
    public void onSelected(final Dialog3 dialog, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
