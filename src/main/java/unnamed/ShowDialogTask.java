/*
 * Runnable that shows the given dialog when run, so the show call can be posted to a handler or
 * executor.
 */
package unnamed;

import android.app.Dialog;

import app.common.ReadTracker;

public final class ShowDialogTask implements Runnable {



    public final Dialog dialog;

    public ShowDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.show();
    }

}
