/*
 * Shared no-argument function that always returns null. StateMapUtils only null-checks it and
 * never calls it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullDefault extends Lambda implements Function0 {
    public static final NullDefault INSTANCE = new NullDefault();

    public NullDefault() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
