/*
 * Single shared instance whose get delegates to a provider built by wrapping a FactoryProvider
 * over a new PyFactory in CommonUtils.memoize, and casts the result to PyValue.
 */
package unnamed;

public final class PyProvider implements ValueProvider {
    public static final PyProvider INSTANCE;
    public final ValueProvider provider;

    static {
        PyProvider pyProvider = new PyProvider();
        INSTANCE = pyProvider;
    }

    public PyProvider() {
        PyFactory pyFactory = new PyFactory();
        FactoryProvider factoryProvider = new FactoryProvider(pyFactory);
        this.provider = CommonUtils.memoize(factoryProvider);
    }

    @Override
    public final Object get() {
        return (PyValue) provider.get();
    }
}
