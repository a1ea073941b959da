/*
 * Singleton function that unpacks a PackedOffset's long into x and y through PackedOffset's
 * getters and returns them as a Vector2D.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackedOffsetToPair extends Lambda implements Function1 {
    public static final PackedOffsetToPair INSTANCE = new PackedOffsetToPair();

    public PackedOffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object packedValue) {
        long v = ((PackedOffset) packedValue).packedValue;
        return new Vector2D(PackedOffset.getX(v), PackedOffset.getY(v));
    }
}
