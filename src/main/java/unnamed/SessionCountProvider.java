/*
 * Singleton supplier whose get returns the count from SharedSupplier's current object, cast to int
 * and boxed.
 */
package unnamed;

import java.util.List;

public final class SessionCountProvider implements Singleton {
    public static final SessionCountProvider INSTANCE = new SessionCountProvider();

    @Override
    public final Object get() {
        List list = Defaults.values;
        return (int) SharedSupplier.INSTANCE.get().count();
    }
}
