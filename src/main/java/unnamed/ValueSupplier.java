/*
 * Singleton DataProvider whose get returns ValueSource.read() cast to int, boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class ValueSupplier implements DataProvider {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    @Override
    public final Object get() {
        List list = ProviderList.items;
        return (int) ValueSource.read();
    }

    private ValueSupplier() {
    }
}
