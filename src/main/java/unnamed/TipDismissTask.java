/*
 * A runnable that, when run, calls cancelPending on the live room panel it holds.
 */
package unnamed;

import app.gift.LiveRoomPanel;

public final class TipDismissTask implements Runnable {
    public final LiveRoomPanel panel;

    public TipDismissTask(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.cancelPending();
    }
}
