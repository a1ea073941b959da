package unnamed;

import app.bottle.ReportManager;

/** Version B's heartbeat (its home screen's periodic task): MainActivity's, ReportManager's message 2. */
public final class HeartbeatManager {
    private static final HeartbeatManager INSTANCE = new HeartbeatManager();

    public static HeartbeatManager getInstance() {
        return INSTANCE;
    }

    public void beat() {
        ReportManager.reportHandler.sendEmptyMessage(2);
    }
}
