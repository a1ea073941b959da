package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class CancelableResultHandler implements OnSelectionListener, CancelCallback {

    public static final CancelableResultHandler instance = new CancelableResultHandler();

    @Override
    public Object get() {
        List items = Defaults.items;
        return ((Resolver) ResolverRegistry.current.supplier.get()).resolve();
    }

    @Override
    public void onSelected(Dialog3 dialog, int index) {
        // The index is ignored; any selection cancels the dialog.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
