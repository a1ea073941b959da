/*
 * Exposes width, height, and start and end offsets that depend on layout direction, all as floats.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeMetrics {

    float getWidth();

    float getStartOffset(LayoutDirection direction);

    float getEndOffset(LayoutDirection direction);

    float getHeight();
}
