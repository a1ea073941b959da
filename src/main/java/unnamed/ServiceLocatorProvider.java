/*
 * Shared provider whose `get()` resolves a `ServiceHandle` from the global registry's locator and
 * returns that handle's value.
 */
package unnamed;

public final class ServiceLocatorProvider implements CancelCallback {

    public static final ServiceLocatorProvider INSTANCE;

    static {
        INSTANCE = new ServiceLocatorProvider();
    }

    @Override
    public final Object get() {
        // The resolved object must be a `ServiceHandle`, or the cast throws `ClassCastException`.
        return ((ServiceHandle) ServiceRegistry.instance.locator.resolve()).get();
    }
}
