package unnamed;

import app.gift.GiftDrawPanel;

/**
 * Shows the draw-gift panel's drawing window over the screen above the gift panel, whose height
 * it is given; the window keeps its layout's minimum height, reaching over the panel's top on a
 * short screen.
 */
public final class PanelHeightAction implements Runnable {
    public final GiftDrawPanel panel;
    public final int panelHeight;

    public PanelHeightAction(GiftDrawPanel panel, int panelHeight) {
        this.panel = panel;
        this.panelHeight = panelHeight;
    }

    @Override
    public final void run() {
        try {
            // Until the content view's layout listener has run, its height is read here.
            if (panel.contentHeight <= 0) panel.contentHeight = panel.contentView.getHeight();
            panel.windowParams.height = Math.max(panel.contentHeight - panelHeight, panel.giftView.getMinimumHeight());
            if (panel.drawing) {
                panel.windowManager.updateViewLayout(panel.giftView, panel.windowParams);
            } else {
                panel.windowManager.addView(panel.giftView, panel.windowParams);
                panel.drawing = true;
            }
            panel.refreshCount();
        } catch (Exception e) {
            Logger4.error("draw", e);
        }
    }
}
