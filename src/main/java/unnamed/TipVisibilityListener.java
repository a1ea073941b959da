/*
 * Clears the live room panel's pendingCancel whenever the tip it watches is dismissed; showing the
 * tip changes nothing.
 */
package unnamed;

import app.gift.LiveRoomPanel;
import app.guide.Tip;

public final class TipVisibilityListener implements Tip.VisibilityListener {
    public final LiveRoomPanel panel;

    public TipVisibilityListener(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        panel.pendingCancel = null;
    }
}
