package unnamed;

import app.common.ReadTracker;

public final class ShowDialogTask implements Runnable {



    public final ToastUtil dialog;

    public ShowDialogTask(ToastUtil dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs the show call when this task is posted, not when it is created.
        dialog.show();
    }

}
