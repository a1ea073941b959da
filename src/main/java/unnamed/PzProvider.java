/*
 * Single shared instance whose get delegates to a provider built by wrapping a FactoryProvider
 * over a new PzFactory in CommonUtils.memoize, and casts the result to PzValue.
 */
package unnamed;

public final class PzProvider implements ValueProvider {
    public static final PzProvider INSTANCE;
    public final ValueProvider provider;

    static {
        PzProvider pzProvider = new PzProvider();
        INSTANCE = pzProvider;
    }

    public PzProvider() {
        PzFactory pzFactory = new PzFactory();
        FactoryProvider factoryProvider = new FactoryProvider(pzFactory);
        this.provider = CommonUtils.memoize(factoryProvider);
    }

    @Override
    public final Object get() {
        return (PzValue) provider.get();
    }
}
