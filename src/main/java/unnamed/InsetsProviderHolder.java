/*
 * Shares one lazily built insets provider, created by InsetsProviderFactory on first access.
 */
package unnamed;

import kotlin.LazyKt;

public final class InsetsProviderHolder {
    public static final LazyValue<InsetsProvider> lazyInstance;

    static {
        lazyInstance = LazyKt.lazy(InsetsProviderFactory.INSTANCE);
    }
}
