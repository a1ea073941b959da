/*
 * Runnable that dismisses the dialog passed to its constructor each time it is run.
 */
package unnamed;

import android.app.Dialog;
import app.common.ReadTracker;

public final class DismissRunnable2 implements Runnable {
    public final Dialog dialog;

    public DismissRunnable2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
