/*
 * Abstract closeable base built on KeyedElement, whose static initializer only checks that
 * KeyedElement.KEY and SafeCast.INSTANCE are non-null.
 */
package unnamed;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCloseableBase extends KeyedElement implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(KeyedElement.KEY, "baseKey");
        Intrinsics.checkNotNullParameter(SafeCast.INSTANCE, "safeCast");
    }
}
