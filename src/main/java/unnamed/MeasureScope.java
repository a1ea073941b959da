package unnamed;

import java.util.Map;

public interface MeasureScope extends IntrinsicScope {
    /**
     * alignmentLines maps each alignment key to its position. placementBlock receives the place
     * scope.
     */
    Sizeable measureWith(int width, int height, Map<AlignmentKey, Integer> alignmentLines, UnaryFunction<? super PlaceableNode.PlaceScope, VoidResult> placementBlock);
}
