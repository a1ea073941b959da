/*
 * Declares a time source that reports frame time, duration, speed and position, and can be reset.
 */
package unnamed;

public interface TimerSource {
    long getFrameTime();

    long getDuration();

    float getSpeed();

    long getPosition();

    void reset();
}
