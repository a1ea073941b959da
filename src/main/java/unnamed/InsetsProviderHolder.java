package unnamed;

public final class InsetsProviderHolder {
    public static final LazyValue<InsetsProvider> lazyInstance;

    static {
        // The provider is built on first access and then reused.
        lazyInstance = CapacityUtil.createLazy(InsetsProviderFactory.INSTANCE);
    }
}
