/*
 * A shared, stateless instance that cancels the dialog on any selection and supplies the current
 * flag value from FlagHolder's supplier.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class SingletonConfig implements OnSelectionListener, CancelCallback {
    public static final SingletonConfig INSTANCE = new SingletonConfig();

    @Override
    public void onSelected(final Dialog3 dialog, final int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The chosen index is ignored, and every selection closes the dialog.
        dialog.cancel();
    }

    @Override
    public Object get() {
        List defaults = Defaults.entries;
        Flags flags = (Flags) FlagHolder.INSTANCE.supplier.get();
        return flags.value();
    }
}
