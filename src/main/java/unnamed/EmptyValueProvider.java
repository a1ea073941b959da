/*
 * Shared singleton data provider whose provide returns whatever Holder.get yields.
 */
package unnamed;

import java.util.List;

public final class EmptyValueProvider
implements DataProvider {
    public static final EmptyValueProvider instance = new EmptyValueProvider();

    private EmptyValueProvider() {
    }

    @Override
    public final Object provide() {
        List list = StaticLists.items;
        return Holder.get();
    }
}
