package camera;

import android.view.View;

import unnamed.ViewHideRunnable;

/**
 * Holds the camera screen's panel, which hide() slides out of sight once it has been laid out.
 */
public final class PanelHost {
    public final View panel;

    public PanelHost(View panel) {
        this.panel = panel;
    }

    public static View getPanel(PanelHost host) {
        return host.panel;
    }

    public void hide() {
        panel.post(new ViewHideRunnable(this));
    }
}
