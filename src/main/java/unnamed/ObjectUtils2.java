/*
 * Wraps java.util.Objects to give null-tolerant equality and a hash combined from several values.
 */
package unnamed;

import java.util.Objects;

public final class ObjectUtils2 {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... objects) {
        return Objects.hash(objects);
    }
}
