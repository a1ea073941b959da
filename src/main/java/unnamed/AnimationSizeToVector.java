/*
 * Converts a FloatSize into a Vector2D for animation: the upper 32 bits of its packed long are
 * read as the first float, and FloatSize.heightOf supplies the second.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimationSizeToVector extends Lambda implements Function1 {
    public static final AnimationSizeToVector INSTANCE = new AnimationSizeToVector();

    public AnimationSizeToVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((FloatSize) obj).packed;
        return new Vector2D(Float.intBitsToFloat((int) (j >> 32)), FloatSize.heightOf(j));
    }
}
