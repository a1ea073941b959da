/*
 * Singleton whose get() takes the object supplied by GlobalConfig.instance.supplier, casts it to
 * ITransientProvider and returns its value, on every call.
 */
package unnamed;

import java.util.List;

public final class GlobalConfigProvider implements CancelCallback {
    public static final GlobalConfigProvider INSTANCE = new GlobalConfigProvider();

    @Override
    public final Object get() {
        List entries = Defaults.entries;
        return ((ITransientProvider) GlobalConfig.instance.supplier.get()).getValue();
    }
}
