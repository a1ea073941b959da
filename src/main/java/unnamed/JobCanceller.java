/*
 * Stateless singleton used as a selection listener that cancels the dialog it is given, and as a
 * getter that returns the current value held by Defaults.holder.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class JobCanceller implements OnSelectionListener, CancelCallback {

    public static final JobCanceller INSTANCE = new JobCanceller();

    @Override
    public Object get() {
        List list = FlagList.items;
        return Defaults.holder.get().value();
    }

    @Override
    public void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
