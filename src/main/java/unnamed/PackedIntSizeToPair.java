/*
 * Singleton function that unpacks a SizeValue's packed long into width and height through
 * SizeValue's getters and returns them as a Vector2D.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackedIntSizeToPair extends Lambda implements Function1 {
    public static final PackedIntSizeToPair INSTANCE = new PackedIntSizeToPair();

    public PackedIntSizeToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object packedIntSize) {
        long v = ((SizeValue) packedIntSize).packedValue;
        return new Vector2D(SizeValue.getWidth(v), SizeValue.getHeight(v));
    }
}
