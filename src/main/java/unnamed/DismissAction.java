package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class DismissAction implements OnSelectionListener, CancelCallback {
    public static final DismissAction INSTANCE = new DismissAction();

    @Override
    public Object get() {
        // entries is read but not used; the items come from ItemsProvider.
        List entries = ProviderRegistry.entries;
        return ItemsProvider.holder.get().getItems();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any choice dismisses the dialog, whatever which is.
        dialog.dismiss();
    }
}
