/*
 * Singleton function that splits a PackedResult's long into two components and returns them as a
 * Vector2D.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackedSizeToPair extends Lambda implements Function1 {
    public static final PackedSizeToPair INSTANCE = new PackedSizeToPair();

    public PackedSizeToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object packedSize) {
        long q = ((PackedResult) packedSize).packedValue;
        // The high 32 bits form the first component: packed 0x0000000300000005 gives 3 from the
        // shift.
        return new Vector2D((int) (q >> 32), PackedResult.getSecondValue(q));
    }
}
