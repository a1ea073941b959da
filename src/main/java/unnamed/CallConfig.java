package unnamed;

/**
 * The room's call-the-fans settings: whether the entry shows, the fan count and goal, the daily
 * limit, the length of one call (seconds) and when the running call ends (elapsedRealtime ms).
 */
public final class CallConfig {
    public int display;
    public int disabled = 1;
    public int status;
    public int fansCount;
    public int goalNum = 20;
    public int callTimesADay = 1;
    public int onceCallTime = 1800;
    public long endTime;
    public boolean shown;
}
