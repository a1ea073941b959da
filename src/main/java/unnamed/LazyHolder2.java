package unnamed;

import kotlin.LazyKt;

public final class LazyHolder2 {
    /**
     * Built on first access by Initializer, which yields a ValueHolder(0).
     */
    public static final LazyValue lazyValue = LazyKt.lazy(Initializer.INSTANCE);
}
