package unnamed;

import java.util.List;

/**
 * Provider whose get always builds a new value from ValueFactory.
 */
public final class EmptyProvider implements DataProvider {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public final Object get() {
        // reads Holder first so that it is initialized before the value is created
        List values = Holder.values;
        return ValueFactory.create();
    }

    private EmptyProvider() {
    }
}
