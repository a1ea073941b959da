/*
 * Singleton that supplies the shared ConfigFlags long value as an int, plus a dialog listener that
 * dismisses the dialog only when it is non-null.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class CountProvider implements OnSelectionListener, Singleton {

    public static final CountProvider INSTANCE = new CountProvider();

    @Override
    public Object get() {
        List args = FlagDefinitions.ALL;
        SharedSupplier sharedSupplier = SharedSupplier.INSTANCE;
        ConfigFlags service = sharedSupplier.get();
        // The int cast keeps only the low 32 bits, so values outside int range wrap; e.g. 2^32 + 5
        // gives 5.
        return (int) service.getLongValue();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
