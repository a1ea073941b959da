package unnamed;

import com.lxj.xpopup.core.FullScreenDialog;
import app.common.ReadTracker;

public final class DismissRunnable2 implements Runnable {
    public final FullScreenDialog dialog;

    public DismissRunnable2(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
