/*
 * Exposes one shared ServiceInstance through INSTANCE: the constructor wraps a ServiceFactory in a
 * ThreadedProvider and passes it to Providers.memoize, and get casts the delegate's result.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceHolder implements ValueProvider2 {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final ValueProvider2 delegate;

    public ServiceHolder() {
        ServiceFactory serviceFactory = new ServiceFactory();
        ThreadedProvider threadedProvider = new ThreadedProvider(serviceFactory);
        this.delegate = Providers.memoize(threadedProvider);
    }

    public static void prefetch() {
        // Starts the instance that get returns.
        INSTANCE.get().start();
    }

    @Override
    public final ServiceInstance get() {
        return (ServiceInstance)this.delegate.get();
    }

    public static Iterator loadServices() {
        try {
            // Any Throwable from building this one-factory list is rethrown as
            // ServiceConfigurationError, keeping its message and cause.
            return Arrays.asList(new ServiceFactory[]{new DefaultServiceFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
