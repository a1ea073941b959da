package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift items received so far, shared by the whole process.
 */
public final class LiveItemStore {
    private static final LiveItemStore INSTANCE = new LiveItemStore();
    private final List<LiveItem> items = new ArrayList<>();

    public static LiveItemStore getInstance() {
        return INSTANCE;
    }

    public synchronized void add(LiveItem item) {
        items.add(item);
    }
}
