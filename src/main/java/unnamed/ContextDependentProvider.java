/*
 * Factory that builds a ContextDependent from a context supplier and two Dispatcher providers,
 * taken from shared factory singletons.
 */
package unnamed;

import android.content.Context;

public final class ContextDependentProvider implements InstanceFactory {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Dispatcher> dataProvider;
    public final InstanceProvider<Dispatcher> clockProvider;

    public ContextDependentProvider(ConstantSupplier constantSupplier) {
        DataProviderFactory dataProviderFactory = DataProviderFactory.Holder.INSTANCE;
        ClockProviderFactory clockProviderFactory = ClockProviderFactory.Holder.INSTANCE;
        this.contextProvider = constantSupplier;
        this.dataProvider = dataProviderFactory;
        this.clockProvider = clockProviderFactory;
    }

    @Override
    public final Object get() {
        return new ContextDependent(contextProvider.get(), dataProvider.get(), clockProvider.get());
    }
}
