/*
 * Measures and places the children of a box-style layout in which every child sits at the origin.
 * Each child is measured with the incoming constraints. The box takes the largest child width and
 * the largest child height. A placement lambda then places the measured children at (0, 0).
 * Intrinsic sizes are computed by ViewFinder. The policy has no state apart from its shared
 * INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BoxMeasurePolicy implements LayoutPolicy {
    public static final BoxMeasurePolicy INSTANCE = new BoxMeasurePolicy();

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        // All four intrinsic queries pass this policy and their arguments to ViewFinder, which
        // computes the result.
        return ViewFinder.maxIntrinsicHeight(this, intrinsicScope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        return ViewFinder.minIntrinsicHeight(this, intrinsicScope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        return ViewFinder.maxIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        return ViewFinder.minIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final LayoutResult measure(MeasureScope measureScope, List<? extends MeasurableChild> list, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$Layout");
        Intrinsics.checkNotNullParameter(list, "measurables");
        // The child count picks the case. No children gives a 0x0 layout with EmptyPlacement. One
        // child sizes the layout to that child. Two or more take the largest value on each axis.
        int size = list.size();
        EmptyAlignmentLines alignment = EmptyAlignmentLines.INSTANCE;
        if (size != 0) {
            if (size != 1) {
                ArrayList arrayList = new ArrayList(list.size());
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    // Every child gets the same incoming constraints, so an earlier sibling does
                    // not narrow a later one.
                    arrayList.add(list.get(i).measure(constraints));
                }
                int lastIndex = CollectionsKt.getLastIndex(arrayList);
                int height = 0;
                int width = 0;
                for (int index = 0; index <= lastIndex; index++) {
                    LayoutChild child = (LayoutChild) arrayList.get(index);
                    // Width and height are maximised separately. For example, children of 100x20
                    // and 40x80 give a 100x80 box, which matches neither child.
                    width = Math.max(width, child.width);
                    height = Math.max(height, child.height);
                }
                return measureScope.layout(width, height, alignment, new ChildrenPlacement(arrayList));
            }
            // This shortcut skips the list and the max loop, and gives the same size as the
            // general path would for one child.
            LayoutChild placeable = list.get(0).measure(constraints);
            return measureScope.layout(placeable.width, placeable.height, alignment, new SingleChildPlacement(placeable));
        }
        return measureScope.layout(0, 0, alignment, EmptyPlacement.INSTANCE);
    }
}
