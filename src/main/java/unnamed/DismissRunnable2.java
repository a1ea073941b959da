package unnamed;

import app.common.ReadTracker;

public final class DismissRunnable2 implements Runnable {
    public final PopupDialog dialog;

    public DismissRunnable2(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
