/*
 * Singleton function that unpacks an Offset's packed long into x and y through Offset.getX and
 * getY and returns them as a Vector2D.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackedIntOffsetToPair extends Lambda implements Function1 {
    public static final PackedIntOffsetToPair INSTANCE = new PackedIntOffsetToPair();

    public PackedIntOffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object intOffset) {
        long v = ((Offset) intOffset).packedValue;
        return new Vector2D(Offset.getX(v), Offset.getY(v));
    }
}
