/*
 * Moves a batch of notices into the owner's queue in list order, then calls showNext once.
 */
package app.gift.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.ReadTracker;

public final class QueueFillTask implements Runnable {
    public final NoticeBanner owner;
    public final List<NoticeBanner.Notice> pending;

    public QueueFillTask(final NoticeBanner owner, final ArrayList<NoticeBanner.Notice> pending) {
        this.owner = owner;
        this.pending = pending;
    }

    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Iterator<NoticeBanner.Notice> iterator = pending.iterator();
        while (iterator.hasNext()) {
            final NoticeBanner.Notice item = iterator.next();
            this.owner.queue.offer(item);
        }
        // showNext runs only after the whole batch has been offered, so it sees every new notice
        // in the queue.
        this.owner.showNext();
    }
}
