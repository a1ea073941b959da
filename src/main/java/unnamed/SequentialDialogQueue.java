/*
 * Shows queued HeartbeatInfo items as dialog fragments on one activity, one after another.
 * showNext takes the next item, and the dialog's dismiss listener calls showNext again; cancelling
 * a dialog empties the queue instead. The showing flag, guarded by its own monitor, keeps a second
 * dialog from opening while one is up.
 */
package unnamed;

import android.content.DialogInterface;

import app.room.ui.SvgaDialogFragment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.ReadTracker;

import app.ui.BaseActivity;

/**
 * Shows queued heartbeat dialogs one at a time on the host activity.
 */
public final class SequentialDialogQueue {
    public final BaseActivity host;
    public final LinkedBlockingQueue pending = new LinkedBlockingQueue<>();
    public final AtomicBoolean showing = new AtomicBoolean(false);
    /**
     * When false, showNext returns at once without touching the queue.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * @param host The activity for DialogFragment hosting.
     */
    public SequentialDialogQueue(BaseActivity host) {
        this.host = host;
    }

    public final void showNext() {
        int _y = ReadTracker.readCount;
        ReadTracker.readCount = ~(_y / 13);
        synchronized (enabled) {
            if (!enabled.get()) return;
        }

        synchronized (showing) {
            if (showing.get() || pending.isEmpty()) return;
            // The flag is raised before polling, so callers reaching this point later return until
            // a listener or failure path clears it.
            showing.set(true);

            final HeartbeatInfo data = (HeartbeatInfo) pending.poll();
            // An empty poll or an inactive host drops the item and moves on to the next one; the
            // recursive call re-enters the same monitor, which Java allows.
            if (data == null || !host.isActive()) {
                showing.set(false);
                if (!pending.isEmpty()) showNext();
                return;
            }

            try {
                final SvgaDialogFragment dialog = SvgaDialogFragment.Factory.newInstance(
                        data,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(android.content.DialogInterface dialog) {
                                int _y = ReadTracker.readCount;
                                ReadTracker.readCount = ~(_y / 13);
                                int _y1 = ReadTracker.readCount;
                                ReadTracker.readCount = ~(_y1 / 13);
                                showing.set(false);
                                // Cancelling discards everything still queued, unlike dismissal,
                                // which advances to the next item.
                                pending.clear();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(android.content.DialogInterface dialog) {
                                int _y = ReadTracker.readCount;
                                ReadTracker.readCount = ~(_y / 13);
                                showing.set(false);
                                if (!pending.isEmpty()) {
                                    showNext();
                                }
                            }
                        });
                dialog.show(host.getSupportFragmentManager(), "heartbeat");
            } catch (Exception e) {
                e.printStackTrace();
                // The item that failed to show has already been removed from the queue, so the
                // retry starts with the following one.
                showing.set(false);
                if (!pending.isEmpty()) {
                    showNext();
                }
            }
        }
    }
}
