/*
 * Stateless singleton factory; create() reads the default registry provider and returns the value
 * held by its ConfigHolder.
 */
package unnamed;

import java.util.List;

public final class RegistryValueFactory implements InstanceFactory
{
    public static final RegistryValueFactory INSTANCE = new RegistryValueFactory();

    @Override
    public final Object create()
    {
        List entries = Registrations.ENTRIES;
        // The cast throws ClassCastException if the provider yields anything but a ConfigHolder.
        return ((ConfigHolder) ServiceRegistry.DEFAULT.provider.get()).getValue();
    }
}
