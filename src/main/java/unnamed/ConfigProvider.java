/*
 * Singleton CancelCallback whose get() returns what the shared ConfigStore's current entry gives
 * back from load(), calling load() on every get().
 */
package unnamed;

import java.util.List;

public final class ConfigProvider implements CancelCallback {

    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Object get() {
        List emptyList = ListConstants.EMPTY;
        return ConfigStore.shared.current().load();
    }
}
