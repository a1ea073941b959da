/*
 * Runnable that, when run, attaches a LayoutReadyListener to the panel's modeIcon, so the tip
 * logic waits for the icon's later layout passes.
 */
package app.gift;

import app.common.ReadTracker;

public final class LayoutWaiter implements Runnable {
    public final LiveRoomPanel panel;

    public LayoutWaiter(LiveRoomPanel liveRoomPanel) {
        this.panel = liveRoomPanel;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        panel.modeIcon.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }
}
