/*
 * Runnable that dismisses the held popup when run and does nothing if the popup reference is null;
 * it also updates the shared ReadTracker counter.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissRunnable3 implements Runnable {
    public final BasePopup popup;

    public DismissRunnable3(BasePopup basePopup) {
        this.popup = basePopup;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BasePopup popup = this.popup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
