/*
 * Returns a Collection's real size, or 10 for any other non-null Iterable, without iterating it.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public class CollectionSizes extends LazyFactory {
    public static final int sizeOf(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
