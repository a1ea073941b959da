/*
 * Measure scope that builds a Sizeable result from a width, a height, alignment-line values and a
 * placement block.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface MeasureScope extends IntrinsicScope {
    Sizeable measureWith(int width, int height, Map<AlignmentKey, Integer> alignmentLines, Function1<? super PlaceableNode.PlaceScope, Unit> placementBlock);
}
