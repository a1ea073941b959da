/*
 * One-argument function that casts its argument to PackedSize, so any other type throws
 * ClassCastException, and then ignores it, returning a new PackedSize packed from 0 and 0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZeroValueFactory extends Lambda implements Function1 {
    public static final ZeroValueFactory INSTANCE = new ZeroValueFactory();

    @Override
    public final Object invoke(Object p0) {
        long packed = ((PackedSize) p0).packedValue;
        return new PackedSize(PackedIntPair.pack(0, 0));
    }

    public ZeroValueFactory() {
        super(1);
    }
}
