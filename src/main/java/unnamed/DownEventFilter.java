/*
 * A shared singleton predicate over pointer changes: it casts its argument to PointerChange,
 * rejects null, and returns Boolean true for every change whose type is not 2.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownEventFilter extends Lambda implements Function1 {
    public static final DownEventFilter INSTANCE = new DownEventFilter();

    public DownEventFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object down) {
        PointerChange change = (PointerChange) down;
        Intrinsics.checkNotNullParameter(change, "down");
        return !(change.type == 2);
    }
}
