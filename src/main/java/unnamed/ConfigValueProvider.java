/*
 * Singleton ValueProvider whose provide() fetches the current ConfigFlags from
 * ConfigFlagsHolder.INSTANCE's provider on every call and returns what its read() yields.
 */
package unnamed;

import java.util.List;

public final class ConfigValueProvider implements ValueProvider
{
    public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();

    @Override
    public final Object provide() {
        final List defaults = ConfigDefaults.DEFAULTS;
        return ((ConfigFlags) ConfigFlagsHolder.INSTANCE.provider.get()).read();
    }
}
