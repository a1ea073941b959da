/*
 * Hides the panel of a PanelHost when run: it shifts the panel down by its own height, marks it
 * GONE and sets its background color to -1, after updating the shared ReadTracker.readCount.
 */
package unnamed;

import android.view.View;
import camera.PanelHost;

import app.common.ReadTracker;

public final class ViewHideRunnable implements Runnable {
    public final PanelHost view;

    public ViewHideRunnable(PanelHost host) {
        this.view = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PanelHost host = this.view;
        // Reads the height at run time; a panel that has not been laid out yet has height 0, so it
        // is not shifted.
        PanelHost.getPanel(host).setTranslationY(PanelHost.getPanel(host).getHeight());
        PanelHost.getPanel(host).setVisibility(View.GONE);
        PanelHost.getPanel(host).setBackgroundColor(-1);
    }
}
