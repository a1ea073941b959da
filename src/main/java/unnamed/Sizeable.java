/*
 * Describes something that has a width, a height, counts per Segment and a reset operation.
 */
package unnamed;

import java.util.Map;

public interface Sizeable {
    Map<Segment, Integer> getSegmentCounts();

    int getHeight();

    int getWidth();

    void reset();
}
