package unnamed;

import java.util.List;

/**
 * Keeps no state, so the single INSTANCE serves every caller.
 */
public final class DefaultDataSource implements ValueProvider {
    public static final DefaultDataSource INSTANCE = new DefaultDataSource();

    @Override // unnamed.ValueProvider
    public final Object getValue() {
        // reading the list makes sure DataSourceList is initialised first
        List list = DataSourceList.entries;
        // The list read above is not used further. The result comes entirely from the LaunchScreen
        // default.
        return LaunchScreen.Companion.getInstance().getDefault();
    }
}
