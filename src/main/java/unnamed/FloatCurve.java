/*
 * Contract for a float curve: duration between two values, plus start and end values at a play
 * time.
 */
package unnamed;

public interface FloatCurve {
    long computeDuration(float from, float to);

    float getEndValue(long playTime);

    float getStartValue(long playTime);
}
