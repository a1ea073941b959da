/*
 * A Kotlin one-argument function that rejects null and returns its argument unchanged. It is the
 * restore side of SaverFactory.saver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityRestore extends Lambda implements Function1 {
    public static final IdentityRestore INSTANCE = new IdentityRestore();

    public IdentityRestore() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
