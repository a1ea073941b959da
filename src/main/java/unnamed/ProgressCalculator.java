/*
 * Contract that maps a time in nanoseconds and a Density to a float progress value.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface ProgressCalculator {
    float computeProgress(long timeNanos, Density density);
}
