/*
 * Singleton that wraps one DefaultFeatureFlags object, created when the singleton is built, in a
 * memoized supplier. get and the static isFeatureEnabled both read flags through it.
 */
package unnamed;

public final class SharedStateProvider implements ValueSupplier {
    public static final SharedStateProvider INSTANCE;
    public final ValueSupplier provider = SupplierUtils.memoize(SupplierUtils.ofInstance(new DefaultFeatureFlags()));

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) this.provider.get();
    }

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isEnabled();
    }

    static {
        SharedStateProvider instance = new SharedStateProvider();
        INSTANCE = instance;
    }
}
