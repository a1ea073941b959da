/*
 * Gives each thread its own Random through the getRandom hook, created on first use by
 * RandomThreadLocal.
 */
package unnamed;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends RandomSourceBase {
    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        final Object random = randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
