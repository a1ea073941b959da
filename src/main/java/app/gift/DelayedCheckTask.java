package app.gift;

/**
 * Runs a few seconds after the panel is attached: checks the activity banner again once the room
 * state has arrived.
 */
public final class DelayedCheckTask implements Runnable {
    public final LiveRoomPanel panel;

    public DelayedCheckTask(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!panel.isDestroyed) {
            panel.refreshActivityBanner();
        }
    }
}
