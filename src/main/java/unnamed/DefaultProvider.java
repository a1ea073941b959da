package unnamed;

import java.util.List;

public final class DefaultProvider implements CancelCallback {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object get() {
        // reading this field makes sure ProviderState is initialized first
        List list = ProviderState.list;
        // Returns whatever the shared registry's supplier currently yields; the cast fails if it
        // is not a ValueSource.
        Object v = ((ValueSource) Registry.shared.supplier.get()).current();
        return v;
    }
}
