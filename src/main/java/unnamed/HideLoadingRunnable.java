package unnamed;

import app.widget3.WebContainerView;

/**
 * Stops the web page's loading view (on the view's queue, where the pack list arrives).
 */
public final class HideLoadingRunnable implements Runnable {
    public final WebContainerView container;

    public HideLoadingRunnable(WebContainerView container) {
        this.container = container;
    }

    @Override
    public void run() {
        if (container.loadingView != null) {
            container.loadingView.stop();
        }
    }
}
