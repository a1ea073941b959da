/*
 * A stateless two-argument function shared through INSTANCE. It casts the first argument to rt2
 * and the second to Number, rejects a null first argument, and returns rt2.t of that int boxed as
 * an Integer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction5 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction5 INSTANCE = new IntrinsicSizeFunction5();

    public IntrinsicSizeFunction5() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        rt2 p1Cast = (rt2) p1;
        int p2Cast = ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(p1Cast, "$this$intrinsicSize");
        return Integer.valueOf(p1Cast.t(p2Cast));
    }
}
