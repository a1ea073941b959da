/*
 * Singleton function that splits a PackedSize's long into two components and returns them as a
 * Vector2D.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackedVector2ToPair extends Lambda implements Function1 {
    public static final PackedVector2ToPair INSTANCE = new PackedVector2ToPair();

    public PackedVector2ToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object packedSize) {
        long q = ((PackedSize) packedSize).packedValue;
        // The first component comes from the high 32 bits; the second comes from
        // PackedSize.heightOf.
        return new Vector2D((int) (q >> 32), PackedSize.heightOf(q));
    }
}
