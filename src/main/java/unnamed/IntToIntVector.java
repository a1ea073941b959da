/*
 * Singleton function that turns any Number into a one-dimensional animation vector through its int
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToIntVector extends Lambda implements Function1 {
    public static final IntToIntVector INSTANCE = new IntToIntVector();

    public IntToIntVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object n) {
        // intValue truncates first, so a Double 2.7 animates from 2.
        return new AnimationVector1D(((Number) n).intValue());
    }
}
