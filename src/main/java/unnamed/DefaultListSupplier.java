/*
 * Singleton DataProvider, reached through INSTANCE, whose get returns whatever
 * ValueFactory.newValue() yields on each call.
 */
package unnamed;

import java.util.List;

public final class DefaultListSupplier implements DataProvider {
    public static final DefaultListSupplier INSTANCE = new DefaultListSupplier();

    @Override
    public final Object get() {
        List items = ListRegistry.ITEMS;
        return ValueFactory.newValue();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DefaultListSupplier() {
    }
}
