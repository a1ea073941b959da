package unnamed;

/**
 * Reads and sets a long time value and exposes its timer and clock.
 */
public interface TimeSource {
    long getTime();

    void setTime(long l);

    FrameTimer getTimer();

    PathDrawer getClock();
}
