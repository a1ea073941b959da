/*
 * Resolves which factory supplies message information for a class by chaining a generated-code
 * factory with a descriptor factory loaded by reflection. CompositeMessageInfoFactory asks its
 * factories in order, and the first one that reports support answers. When the descriptor factory
 * cannot be obtained, a fallback that supports nothing takes its place, so the composite behaves
 * as the generated factory alone.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageFactoryResolver {
    public final ServiceLocator2 factory;

    public static final class CompositeMessageInfoFactory implements ServiceLocator2 {
        /**
         * Order matters: an earlier factory wins when more than one supports a class.
         */
        public final ServiceLocator2[] factories;

        @Override
        public final Configurable getService(Class<?> clazz) {
            for (ServiceLocator2 factory : this.factories) {
                if (factory.hasService(clazz)) {
                    return factory.getService(clazz);
                }
            }
            throw new UnsupportedOperationException(
                    "No factory is available for message type: " + clazz.getName());
        }

        @Override
        public final boolean hasService(Class<?> clazz) {
            ServiceLocator2[] serviceLocatorArr = this.factories;
            for (ServiceLocator2 factory : serviceLocatorArr) {
                if (factory.hasService(clazz)) {
                    return true;
                }
            }
            return false;
        }

        public CompositeMessageInfoFactory(ServiceLocator2... factories) {
            // The varargs array is kept as given, without a copy.
            this.factories = factories;
        }
    }

    /**
     * Stands in when the descriptor factory is unavailable. It reports no support, so the
     * composite never reaches its getService.
     */
    public static final ServiceLocator2 fallbackFactory = new ServiceLocator2() {
        @Override
        public final Configurable getService(Class<?> clazz) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean hasService(Class<?> clazz) {
            return false;
        }
    };

    public MessageFactoryResolver() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        GeneratedMessageFactory generatedFactory = GeneratedMessageFactory.instance;
        MessageFactoryResolver.CompositeMessageInfoFactory composite;
        ServiceLocator2 descriptorFactory;
        try {
            // Looks the factory up by class name and calls its static getInstance, passing null as
            // the receiver because the method is static.
            descriptorFactory = (ServiceLocator2) Class.forName(
                            "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance")
                    .invoke(null);
        } catch (Exception e) {
            // Any failure, from a missing class to getInstance throwing, falls back here instead
            // of failing the constructor.
            descriptorFactory = fallbackFactory;
        }
        // The generated factory is listed first, so it answers for any class that both support.
        composite = new CompositeMessageInfoFactory(generatedFactory, descriptorFactory);

        Charset charset = ProtoUtil.UTF8_CHARSET;
        factory = composite;
    }
}
