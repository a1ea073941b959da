/*
 * Minimal interface for types that can hand out an Iterator over their elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterable<T> {
    Iterator<T> iterator();
}
