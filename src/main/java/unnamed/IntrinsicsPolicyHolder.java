/*
 * Holds the measure policy used for intrinsic size queries on a layout node, kept in a state value
 * that starts out null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntrinsicsPolicyHolder {
    public final PropertyScope layoutNode;
    public final ValueState measurePolicy;

    public IntrinsicsPolicyHolder(PropertyScope layoutNode) {
        Intrinsics.checkNotNullParameter(layoutNode, "layoutNode");
        this.layoutNode = layoutNode;
        this.measurePolicy = LazyFactory.stateOf(null);
    }

    /**
     * Throws IllegalStateException until a non-null policy has been put into the state, so
     * intrinsic queries must come after one is set.
     */
    public final MeasureStrategy getMeasurePolicy() {
        MeasureStrategy measurePolicy = (MeasureStrategy) this.measurePolicy.getValue();
        if (measurePolicy != null) {
            return measurePolicy;
        }
        throw new IllegalStateException("Intrinsic size is queried but there is no measure policy in place.".toString());
    }
}
