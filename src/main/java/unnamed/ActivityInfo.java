package unnamed;

/**
 * The room's running activity as last reported: its state, progress and time span.
 */
public final class ActivityInfo {
    public int state = 1;
    public int progress;
    public long startTime;
    public long endTime;
}
