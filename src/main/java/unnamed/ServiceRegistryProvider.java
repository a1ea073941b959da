/*
 * A shared provider whose get() returns the result of a() on the dy6 reached through cy6.b.a.a().
 * The cast fails if that object is not a dy6.
 */
package unnamed;

import java.util.List;

public final class ServiceRegistryProvider implements CancelCallback {
    public static final ServiceRegistryProvider INSTANCE = new ServiceRegistryProvider();

    @Override
    public final Object get() {
        List list = Defaults.a;
        return ((dy6) cy6.b.a.a()).a();
    }
}
