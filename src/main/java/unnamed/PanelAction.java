package unnamed;

import app.gift.GiftDrawPanel;

/**
 * Takes the draw-gift panel's drawing window off the screen and resets its gift and count.
 */
public final class PanelAction implements Runnable {
    public final GiftDrawPanel panel;

    public PanelAction(GiftDrawPanel panel, int kind) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        try {
            if (panel.drawing) {
                try {
                    panel.windowManager.removeViewImmediate(panel.giftView);
                } catch (Exception ignored) {
                }
                panel.drawing = false;
                panel.requestId = 0;
            }
            panel.getDrawView().count = 0;
        } catch (Exception ignored) {
        }
    }
}
