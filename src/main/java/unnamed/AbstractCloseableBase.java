package unnamed;

import java.io.Closeable;

public abstract class AbstractCloseableBase extends KeyedElement implements Closeable {
    static {
        // Both shared values are checked once, when the class loads.
        NullChecks.checkNotNullParameter(KeyedElement.KEY, "baseKey");
        NullChecks.checkNotNullParameter(SafeCast.INSTANCE, "safeCast");
    }
}
