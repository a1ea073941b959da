/*
 * Shared singleton with two roles: as a selection listener it cancels the dialog, and as a cancel
 * callback its get returns the options from OptionsProvider's holder.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class CancelAction2 implements OnSelectionListener, CancelCallback {
    public static final CancelAction2 INSTANCE = new CancelAction2();

    @Override
    public Object get() {
        List entries = ProviderRegistry.entries;
        return OptionsProvider.holder.get().getOptions();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
