/*
 * Compares a and b with the pair's first and second values using null-aware Intrinsics.areEqual.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PairEquality<S> {

    public static boolean pairEquals(ValuePair.Entry pair, Object a, Object b) {
        return Intrinsics.areEqual(a, pair.first())
                && Intrinsics.areEqual(b, pair.second());
    }
}
