package unnamed;

/**
 * The timer that a TimeSource hands out with its time.
 */
public interface FrameTimer {
}
