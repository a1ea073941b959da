/*
 * Function that maps a qo3 destination to its parent field b, but only when that parent's k equals
 * the destination's g; otherwise, including when b is null, it returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BackStackDestinationFilter extends Lambda implements Function1 {
    public static final BackStackDestinationFilter instance = new BackStackDestinationFilter();

    public BackStackDestinationFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        qo3 destination = (qo3) p1;
        Intrinsics.checkNotNullParameter(destination, "destination");
        boolean builtBackStack = true;
        so3 parent = destination.b;
        so3 destinationId = null;
        // The null test comes first, so a destination without a parent never reaches the k
        // comparison.
        if (parent == null || parent.k != destination.g) {
            builtBackStack = false;
        }
        if (builtBackStack) {
            destinationId = parent;
        }
        return destinationId;
    }
}
