/*
 * Holds the default configuration as a lazy value, built on first access by
 * DefaultConfigInitializer.
 */
package unnamed;

import kotlin.LazyKt;

public final class DefaultConfigHolder {
    public static final LazyValue defaultConfig$delegate = LazyKt.lazy(DefaultConfigInitializer.instance);
}
