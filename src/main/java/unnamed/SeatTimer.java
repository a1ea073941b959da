package unnamed;

/**
 * Times how long one user has been seated: the user and the moment (elapsedRealtime ms) the
 * timing started, 0 while not started.
 */
public final class SeatTimer {
    private int targetUid;
    private long startTime;

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void clearTarget() {
        targetUid = 0;
    }

    public void reset() {
        targetUid = 0;
        startTime = 0L;
    }

    public boolean isActive(int uid) {
        return targetUid == uid && startTime > 0L;
    }
}
