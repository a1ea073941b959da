package unnamed;

import app.gift.panel.GiftPanelDialog;

/**
 * Reloads the gift panel's tabs from the server.
 */
public final class PanelLoadTask implements Runnable {
    public final GiftPanelDialog panel;

    public PanelLoadTask(GiftPanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.loadTabs(true);
    }
}
