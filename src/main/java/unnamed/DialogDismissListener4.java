/*
 * Stateless singleton serving two callbacks: a selection dismisses the dialog whatever index was
 * chosen, and get returns the current value from the supplier held by FlagHolder.INSTANCE.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class DialogDismissListener4 implements OnSelectionListener,
        CancelCallback  {
    @Override
    public void onSelected(Dialog3 dialog, int selectedIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.all;
        // Casts the supplier's result to FlagValues, so any other type throws ClassCastException.
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).value();
    }

    public static final DialogDismissListener4 INSTANCE = new DialogDismissListener4();

}
