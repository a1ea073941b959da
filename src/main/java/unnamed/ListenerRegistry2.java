/*
 * One shared, insertion-ordered raw set of listeners that ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ListenerRegistry2 {
    public static final LinkedHashSet listeners = new LinkedHashSet();
}
