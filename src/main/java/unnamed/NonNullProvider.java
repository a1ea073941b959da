/*
 * Supplies the shared ProviderModule.instance through InstanceProvider and throws
 * NullPointerException while it is still null. Holder keeps one provider, created when Holder is
 * first used.
 */
package unnamed;

public final class NonNullProvider implements InstanceProvider {
    @Override
    public final Object get() {
        ProvidedInstance instance = ProviderModule.instance;
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    public static final class Holder {
        public static final NonNullProvider INSTANCE = new NonNullProvider();
    }
}
