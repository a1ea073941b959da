/*
 * Runs a Producer when posted: mode 0 just invokes it, while any other mode first rewrites
 * ReadTracker.readCount and then invokes it.
 */
package unnamed;

import app.common.ReadTracker;

import app.anim.RatioImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Producer action;

    public ActionRunnable(Producer producer, int i) {
        this.mode = i;
        this.action = producer;
    }

    /** Mode 10: the draw-gift popup taken off the window. */
    public ActionRunnable(DrawGiftPopup popup, int i) {
        // The popup dismissal is wrapped as a producer returning null so run can invoke it like
        // any other action.
        this(() -> {
            DrawGiftPopup.onDismiss(popup);
            return null;
        }, i);
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Producer producer = this.action;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(producer, "$tmp0");
                producer.invoke();
                return;
            default:
                // The counter becomes the bitwise complement of itself divided by 13, e.g. 26
                // gives 2, then -3.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(producer, "$f");
                producer.invoke();
                return;
        }
    }
}
