package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class DismissConfirmListener implements OnSelectionListener, CancelCallback {

    public static final DismissConfirmListener instance = new DismissConfirmListener();

    @Override
    public Object get() {
        // Unused in the result.
        List defaults = FlagDefaults.entries;
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).current();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }


}
