/*
 * Shared supplier whose get returns the value of ServiceHolder.INSTANCE.get(); it keeps no state
 * of its own.
 */
package unnamed;

import java.util.List;

public final class SingletonSupplier implements CancelCallback {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    @Override
    public final Object get() {
        List defaults = Defaults.INSTANCE;
        return ServiceHolder.INSTANCE.get().getValue();
    }
}
