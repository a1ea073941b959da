/*
 * Shows queued DivineDialog bundles one at a time on the host activity. Callers put Bundles into
 * pending, and showNext polls one and shows it only while ready is true and no other dialog is
 * showing. Each dialog's dismiss listener clears showing and pulls the next bundle. The two
 * AtomicBooleans double as locks, so the ready check and the showing check-and-set each run under
 * their own monitor.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import app.room.ui.DivineDialog;
import app.common.ReadTracker;
import app.ui.BaseActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DialogQueue {
    public final LinkedBlockingQueue pending;
    public final BaseActivity host;
    public final AtomicBoolean showing;
    public final AtomicBoolean ready;

    final public void setReady(boolean r) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (ready) {
            ready.set(r);
        }
        // Turning ready back on drains the backlog. Turning it off only holds back later dialogs
        // and leaves one already shown in place.
        if (r) showNext();
    }

    final public void showNext() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (ready) {
            if (ready.get() == false) return;
        }
        synchronized (showing) {
            if (showing.get() || pending.isEmpty()) return;
            showing.set(true);
            Bundle bundle;
            // A bundle polled while the host is not active is dropped, not requeued, and the else
            // branch moves on to the next one.
            if ((bundle = (Bundle) pending.poll()) != null && host.isActive()) {
                try {
                    int marker = DivineDialog.defaultPosition;
                    DivineDialog.Factory.newInstance(bundle, new DialogInterface.OnDismissListener() {
                        @Override
                        final public void onDismiss(DialogInterface dialog) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            DialogQueue.this.showing.set(false);
                            if (!DialogQueue.this.pending.isEmpty()) {
                                showNext();
                            }
                        }
                    }).show(host.getSupportFragmentManager(), "xiaoyin");
                } catch (Exception e) {
                    e.printStackTrace();
                    // If creating or showing the dialog throws, showing is reset so the queue does
                    // not stall, and the next bundle is tried.
                    showing.set(false);
                    if (!pending.isEmpty()) {
                        showNext();
                    }
                }
            } else {
                showing.set(false);
                if (!pending.isEmpty())
                    showNext();
            }
        }
    }

    public DialogQueue(BaseActivity c) {
        this.pending = new LinkedBlockingQueue();
        this.showing = new AtomicBoolean(false);
        this.ready = new AtomicBoolean(true);
        this.host = c;
    }
}
