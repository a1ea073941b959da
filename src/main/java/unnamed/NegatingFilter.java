/*
 * Shared one-argument Kotlin function that returns true for items that are not checked. A null
 * argument, or one that is not a Checkable2, makes it throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NegatingFilter extends Lambda implements Function1 {
    public static final NegatingFilter INSTANCE = new NegatingFilter();

    public NegatingFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !((Checkable2) it).isChecked();
    }
}
