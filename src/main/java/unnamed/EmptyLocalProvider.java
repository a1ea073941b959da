/*
 * Stateless singleton provider that holds no values: contains reports false for every key, and get
 * throws IllegalStateException for every key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyLocalProvider extends BaseTaskExecutor {
    public static final EmptyLocalProvider INSTANCE = new EmptyLocalProvider();

    @Override
    public final boolean contains(LazyValue3<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public final Object get(LocalKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        throw new IllegalStateException("".toString());
    }
}
