/*
 * An Iterable whose iterator always yields no elements.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class FontResolverImplB implements Iterable {
    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
