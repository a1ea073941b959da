/*
 * Single shared Metrics provider: its delegate wraps a FactoryProvider over one MetricsFactory in
 * ProviderUtils.memoize, and get casts whatever the delegate returns to Metrics.
 */
package unnamed;

public final class ProviderHolder implements InstanceProvider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final InstanceProvider delegate;

    public ProviderHolder() {
        MetricsFactory factory = new MetricsFactory();
        delegate = ProviderUtils.memoize(new FactoryProvider(factory));
    }

    @Override
    public Metrics get() {
        return (Metrics)delegate.get();
    }
}
