/*
 * Runnable that, when run, stops the loading view of the web container it was built with; a null
 * container makes run throw.
 */
package unnamed;

import app.common.ReadTracker;
import app.widget3.WebContainerView;

public final class DeferredRunnable implements Runnable {
    public final WebContainerView task;

    public DeferredRunnable(WebContainerView task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.task.loadingView.stop();
    }
}
