/*
 * A one-argument Kotlin function object that answers true for every AnchorValue it is given,
 * shared through the INSTANCE singleton.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AcceptAllPredicate extends Lambda implements Function1 {
    public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

    public AcceptAllPredicate() {
        // The 1 passed to Lambda is the function's arity, matching the single invoke argument.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-AnchorValue, and the Kotlin null check
        // throws for a null argument, so only a real AnchorValue gets the true result.
        Intrinsics.checkNotNullParameter((AnchorValue) obj, "it");
        return Boolean.TRUE;
    }
}
