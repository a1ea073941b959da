/*
 * Wraps an IntrinsicSizeSource as a measurable whose measure step sizes from an intrinsic query
 * instead of measuring the child. The four intrinsic queries and getParentData pass straight
 * through. measure uses the two int flags to choose min or max, and width or height. It returns a
 * SizedPlaceable with one side taken from the constraints and the other from the intrinsic query.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MinMaxMeasurePolicy implements MeasurableItem {
    public final IntrinsicSizeSource measurable;
    public final int minMax;
    public final int widthHeight;

    public MinMaxMeasurePolicy(IntrinsicSizeSource intrinsicSizeSource, int minMax, int widthHeight) {
        // The ints are boxed for these checks, so neither can fail.
        Intrinsics.checkNotNullParameter(minMax, "minMax");
        Intrinsics.checkNotNullParameter(widthHeight, "widthHeight");
        this.measurable = intrinsicSizeSource;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return this.measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return this.measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return this.measurable.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return this.measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final LayoutPlaceable measure(long j) {
        int widthHeight = this.widthHeight;
        int minMax = this.minMax;
        IntrinsicSizeSource intrinsicSizeSource = this.measurable;
        // widthHeight 1 sizes the width: the constraint height is both the query's cross size and
        // the result's height. Any other value sizes the height from the constraint width. minMax
        // 2 picks the max intrinsic, any other value the min. For example, flags 1 and 2 with a
        // height of 40 and maxIntrinsicWidth(40) = 120 give SizedPlaceable(120, 40).
        if (widthHeight == 1) {
            int width = minMax == 2 ? intrinsicSizeSource.maxIntrinsicWidth(ConstraintUtils.extractHeight(j)) : intrinsicSizeSource.minIntrinsicWidth(ConstraintUtils.extractHeight(j));
            return new SizedPlaceable(width, ConstraintUtils.extractHeight(j));
        }
        int height = minMax == 2 ? intrinsicSizeSource.maxIntrinsicHeight(ConstraintUtils.extractWidth(j)) : intrinsicSizeSource.minIntrinsicHeight(ConstraintUtils.extractWidth(j));
        return new SizedPlaceable(ConstraintUtils.extractWidth(j), height);
    }

    @Override
    public final Object getParentData() {
        return this.measurable.getParentData();
    }
}
