/*
 * Singleton callback whose get fetches the resolver registry from ResolverModule's shared supplier
 * and returns its user resolver.
 */
package unnamed;

import java.util.List;

public final class UserConfigProvider implements CancelCallback {
    public static final UserConfigProvider INSTANCE = new UserConfigProvider();

    @Override
    public final Object get() {
        List list = Defaults.values;
        return ((ResolverRegistry) ResolverModule.INSTANCE.supplier.get()).userResolver();
    }
}
